package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A wallet email account entry. */
@DatabaseTable
public class EmailAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String title;

    public EmailAccount() {
    }

    public int getId() {
        return id;
    }
}
