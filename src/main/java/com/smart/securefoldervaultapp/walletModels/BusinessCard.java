package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A wallet business card entry. */
@DatabaseTable
public class BusinessCard implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String name;

    public BusinessCard() {
    }

    public int getId() {
        return id;
    }
}
