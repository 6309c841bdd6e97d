/*
 * Holds one hidden photo as an ORMLite row: its title, the path it goes back to on unhide, the
 * path of the file inside the vault, and the vault folder it belongs to. Unlike a hidden track,
 * all four values are given at once when the row is built, and none can be changed afterwards.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A photo moved into the vault. */
@DatabaseTable
public class HidePhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set by the table on create; unhiding deletes the row by this id.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String oldPathUrl;

    @DatabaseField
    private String newPathUrl;

    /** The name of the vault folder that holds the photo. */
    @DatabaseField
    private String parentDir;

    public HidePhoto() {
    }

    public HidePhoto(String title, String oldPathUrl, String newPathUrl, String parentDir) {
        this.title = title;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.parentDir = parentDir;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public String getParentDir() {
        return parentDir;
    }
}
