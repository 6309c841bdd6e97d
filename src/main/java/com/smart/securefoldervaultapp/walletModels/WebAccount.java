/*
 * A web account stored by ORMLite in its own table, with a generated id. The websiteName column
 * serves as the WalletEntry title, so setTitle overwrites websiteName and getTitle returns it.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A wallet web account entry. */
@DatabaseTable
public class WebAccount extends WalletEntry {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String websiteName;

    public WebAccount() {
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return websiteName;
    }

    @Override
    public void setTitle(String title) {
        this.websiteName = title;
    }
}
