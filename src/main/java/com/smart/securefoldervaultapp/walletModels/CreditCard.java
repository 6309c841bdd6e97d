package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A wallet credit card entry. */
@DatabaseTable
public class CreditCard implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String cardName;

    public CreditCard() {
    }

    public int getId() {
        return id;
    }
}
