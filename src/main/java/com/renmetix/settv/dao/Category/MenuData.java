/*
 * Wraps an ordered list of items of any MenuItem subtype, keeping the caller's list rather than a
 * copy.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.MenuItem;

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
