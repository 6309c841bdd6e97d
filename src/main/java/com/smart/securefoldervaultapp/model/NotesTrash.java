/*
 * Keeps a deleted note in a separate table: it inherits all of Notepad's columns, and its copy
 * constructor fills them from the note being removed.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.table.DatabaseTable;

/** A deleted note: a copy of the Notepad's fields in its own table, which upgrades keep. */
@DatabaseTable
public class NotesTrash extends Notepad {

    /**
     * Needed so ORMLite can build objects for rows read back from the trash table.
     */
    public NotesTrash() {
    }

    /** Copies every field but the id, which the trash table generates. */
    public NotesTrash(Notepad note) {
        setTitle(note.getTitle());
        setBody(note.getBody());
        setmFilePath(note.getmFilePath());
        setmName(note.getmName());
        setmTime(note.getmTime());
        setmLength(note.getmLength());
        setDate(note.getDate());
    }
}
