/*
 * Maps an ATM card to an ORMLite row whose id the database generates on create. WalletEntry's
 * title is stored in cardName, so the editor's title field reads and writes that column.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A wallet ATM card entry. */
@DatabaseTable
public class ATM extends WalletEntry {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardName;

    public ATM() {
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return cardName;
    }

    @Override
    public void setTitle(String title) {
        this.cardName = title;
    }
}
