/*
 * An ID card stored by ORMLite in its own table, with a generated id. Its title column is the
 * WalletEntry title, which getTitle and setTitle read and write unchanged.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A wallet ID card entry. */
@DatabaseTable
public class IdCard extends WalletEntry {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String title;

    public IdCard() {
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
