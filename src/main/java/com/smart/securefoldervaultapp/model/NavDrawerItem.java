/*
 * Pairs a drawer row's text with its icon value; both are fixed at construction and never stored
 * in a table.
 */
package com.smart.securefoldervaultapp.model;

/** A row of the navigation drawer: a title and its icon. */
public class NavDrawerItem {

    private String title;
    private int img;

    public NavDrawerItem() {
    }

    public NavDrawerItem(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
