/*
 * Maps a row of the HideMovie table and is Serializable so it can travel as an Intent extra. It
 * stores the video's earlier path and its path in the vault side by side. Identity is the
 * generated row id alone, and both equals and hashCode depend on it.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A video moved into the vault. */
@DatabaseTable
public class HideMovie implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialised copies readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, columnName = "id")
    public int videoId;

    @DatabaseField
    private String title;

    @DatabaseField
    private String oldPathUrl;

    @DatabaseField
    private String newPathUrl;

    /** The name of the vault folder that holds the video. */
    @DatabaseField
    private String parentDir;

    public HideMovie() {
    }

    public HideMovie(String title, String oldPathUrl, String newPathUrl, String parentDir) {
        this.title = title;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.parentDir = parentDir;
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

    /** Equal by row id, so a copy that came through an Intent finds its row's object in a list. */
    @Override
    public boolean equals(Object o) {
        return o instanceof HideMovie && ((HideMovie) o).videoId == videoId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals: equal objects share an id and therefore a
        // hash.
        return videoId;
    }
}
