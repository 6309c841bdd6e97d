/*
 * Holds one hidden audio track as an ORMLite row: its title, the path it had on the device, and
 * the path it gets in the vault once moved. The selection flag lives only in memory, so a track
 * read back from the table always starts unselected. Being Serializable lets a whole track travel
 * in an Intent extra.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** An audio file moved into the vault; the selection flag is not persisted. */
@DatabaseTable
public class HideMusic implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled in by the table when the row is created; zero until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String oldPathUrl;

    /**
     * Null until the file is moved into the vault; the player opens the track from this path.
     */
    @DatabaseField
    private String newPathUrl;

    private boolean selected;

    public HideMusic() {
    }

    /** A device file not hidden yet: its new path is set when it moves into the vault. */
    public HideMusic(String title, String oldPathUrl) {
        this.title = title;
        this.oldPathUrl = oldPathUrl;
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

    public void setNewPathUrl(String newPathUrl) {
        this.newPathUrl = newPathUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
