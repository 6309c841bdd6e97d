/*
 * Maps a row of the Contacts table through OrmLite. ContactListActivity sorts by the name column
 * and deletes by id. With no setters, a stored contact is never edited in place.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A contact kept privately in the vault: a name and a phone number. */
@DatabaseTable
public class Contacts {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String phoneNumber;

    /**
     * OrmLite needs the no-argument constructor to build the rows it reads.
     */
    public Contacts() {
    }

    public Contacts(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
