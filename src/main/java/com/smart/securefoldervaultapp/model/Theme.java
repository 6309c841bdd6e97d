/*
 * Describes one theme by its name, whether it is the chosen one and whether it is local; only the
 * chosen flag can change after Gson fills the fields.
 */
package com.smart.securefoldervaultapp.model;

/** An app theme, read from and stored as Gson JSON. */
public class Theme {

    private String name;
    private boolean selected;
    private boolean local;

    public Theme() {
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocal() {
        return local;
    }
}
