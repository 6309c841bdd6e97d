/*
 * Abstract base that all wallet models extend. ORMLite maps the details column declared here into
 * each subclass's own table. Each subclass declares its own generated id and maps getTitle and
 * setTitle onto one of its columns.
 */
package com.smart.securefoldervaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * What every wallet model has besides its id: the title its list row shows (each model names that
 * field its own way) and free-text details. The wallet editor works through this class.
 */
public abstract class WalletEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField
    public String details;

    public abstract int getId();

    public abstract String getTitle();

    public abstract void setTitle(String title);
}
