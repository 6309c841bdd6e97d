package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A recorded failed unlock attempt; listed newest first by {@code time}. */
@DatabaseTable
public class Intruder {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private long time;

    public Intruder() {
    }
}
