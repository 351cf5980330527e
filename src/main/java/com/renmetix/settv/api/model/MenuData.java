/*
 * Keeps a list of MenuItem subtypes by reference; the getter returns the stored list itself, so
 * edits through it persist.
 */
package com.renmetix.settv.api.model;

import java.util.LinkedList;

public class MenuData<T extends MenuItem> {

    private LinkedList<T> menuItems;

    public MenuData(LinkedList<T> menuItems) {
        this.menuItems = menuItems;
    }

    public LinkedList<T> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(LinkedList<T> menuItems) {
        this.menuItems = menuItems;
    }
}
