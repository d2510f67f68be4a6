package com.torsarix.wifiapp.model.entity;

/**
 * One row of the account menu: an icon and its label.
 */
public class Account {

    private int iconResoureId;
    private String title;

    public Account(int iconResoureId, String title) {
        this.iconResoureId = iconResoureId;
        this.title = title;
    }

    public int getIconResoureId() {
        return iconResoureId;
    }

    public String getTitle() {
        return title;
    }
}
