/*
 * Stores one to-do item as an ORMLite row: its title, the time and date it is due, how it repeats,
 * and the ringtone and text of its reminder. All values are set through setters after the
 * no-argument constructor, and the table generates the id.
 */
package com.smart.securefoldervaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** A to-do entry with its optional reminder. */
@DatabaseTable
public class ToDoList implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String title;

    /**
     * Boxed, so a row saved without a time reads back null rather than zero; callers must check
     * before unboxing.
     */
    @DatabaseField
    private Long timeTodo;

    /**
     * Like the time, null until setDateTodo is called; the setter takes a primitive, so once set
     * it can never become null again.
     */
    @DatabaseField
    private Long dateTodo;

    /**
     * Kept as text exactly as the caller gives it; nothing here checks its value.
     */
    @DatabaseField
    private String repeatTodo;

    @DatabaseField
    private String reminder_ringtone;

    @DatabaseField
    private String remindertext;

    public ToDoList() {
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

    public Long getTimeTodo() {
        return timeTodo;
    }

    public void setTimeTodo(long timeTodo) {
        this.timeTodo = timeTodo;
    }

    public Long getDateTodo() {
        return dateTodo;
    }

    public void setDateTodo(long dateTodo) {
        this.dateTodo = dateTodo;
    }

    public String getRepeatTodo() {
        return repeatTodo;
    }

    public void setRepeatTodo(String repeatTodo) {
        this.repeatTodo = repeatTodo;
    }

    public String getReminder_ringtone() {
        return reminder_ringtone;
    }

    public void setReminder_ringtone(String reminderRingtone) {
        this.reminder_ringtone = reminderRingtone;
    }

    public String getRemindertext() {
        return remindertext;
    }

    public void setRemindertext(String remindertext) {
        this.remindertext = remindertext;
    }
}
