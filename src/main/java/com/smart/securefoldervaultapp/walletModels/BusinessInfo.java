/*
 * Business info stored by ORMLite in its own table, with an id the database assigns. The
 * companyName column is the WalletEntry title, so getTitle and setTitle read and write it.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A wallet business info entry. */
@DatabaseTable
public class BusinessInfo extends WalletEntry {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String companyName;

    public BusinessInfo() {
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return companyName;
    }

    @Override
    public void setTitle(String title) {
        this.companyName = title;
    }
}
