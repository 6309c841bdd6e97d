package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Contacts {

    @DatabaseField(generatedId = true)
    private int id;

    public Contacts() {
    }
}
