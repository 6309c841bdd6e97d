/*
 * A business card stored by ORMLite in its own table, with an id the database assigns. Its name
 * column is the title that getTitle and setTitle read and write for WalletEntry callers.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A wallet business card entry. */
@DatabaseTable
public class BusinessCard extends WalletEntry {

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

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void setTitle(String title) {
        this.name = title;
    }
}
