/*
 * Stores one note as an ORMLite row: a title, a body, a date string, and an optional recording
 * described by its file path, name, time and length. Every value is set through setters after the
 * no-argument constructor, and the table generates the id. NotesTrash extends this class, so any
 * column added here also appears in the trash table.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A secure note, optionally with a voice recording. */
@DatabaseTable
public class Notepad implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Generated per table, so the same note gets a different id once copied into the trash.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String body;

    /**
     * The m-prefixed fields belong to the recording; a note without one keeps their defaults, null
     * for the strings and zero for the time.
     */
    @DatabaseField
    private String mFilePath;

    @DatabaseField
    private String mName;

    @DatabaseField
    private long mTime;

    @DatabaseField
    private String mLength;

    @DatabaseField
    private String date;

    public Notepad() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public long getmTime() {
        return mTime;
    }

    public void setmTime(long mTime) {
        this.mTime = mTime;
    }

    public String getmLength() {
        return mLength;
    }

    public void setmLength(String mLength) {
        this.mLength = mLength;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
