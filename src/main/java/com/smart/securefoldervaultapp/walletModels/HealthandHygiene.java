/*
 * A health and hygiene entry stored by ORMLite in its own table, with a generated id. The
 * cardTitle column serves as the WalletEntry title, so setTitle overwrites cardTitle and getTitle
 * returns it.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A wallet health and hygiene entry. */
@DatabaseTable
public class HealthandHygiene extends WalletEntry {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardTitle;

    public HealthandHygiene() {
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return cardTitle;
    }

    @Override
    public void setTitle(String title) {
        this.cardTitle = title;
    }
}
