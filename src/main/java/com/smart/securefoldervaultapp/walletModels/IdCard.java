package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A wallet ID card entry. */
@DatabaseTable
public class IdCard implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    public IdCard() {
    }

    public int getId() {
        return id;
    }
}
