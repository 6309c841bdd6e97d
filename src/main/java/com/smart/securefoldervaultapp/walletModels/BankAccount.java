/*
 * Maps a bank account to an ORMLite row with a database-generated id. WalletEntry's title is kept
 * in the bankName column, so the shared editor's title field edits bankName.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A wallet bank account entry. */
@DatabaseTable
public class BankAccount extends WalletEntry {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String bankName;

    public BankAccount() {
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return bankName;
    }

    @Override
    public void setTitle(String title) {
        this.bankName = title;
    }
}
