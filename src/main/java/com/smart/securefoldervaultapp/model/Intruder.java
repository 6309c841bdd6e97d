/*
 * Records one failed unlock attempt as an ORMLite row, with when it happened and where its picture
 * is. Both values are filled through setters after the no-argument constructor.
 */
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

    /** The saved JPEG taken at the attempt. */
    @DatabaseField
    private String path;

    public Intruder() {
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
