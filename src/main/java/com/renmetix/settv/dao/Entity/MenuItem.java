/*
 * Models one menu entry as a serializable bean with a name, an icon link, timestamps, a list of
 * sub-menu items and a home flag. It also holds an icon byte array and a header-layout flag. Each
 * accessor stores or returns its field directly, with no checks or copying.
 */
package com.renmetix.settv.dao.Entity;

import com.renmetix.settv.api.model.SubMenuItem;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * Serializing a menu item writes the icon bytes and every SubMenuItem in the list, so it succeeds
 * only if each SubMenuItem is serializable.
 */
public class MenuItem implements Serializable {
    private String created_at;
    /**
     * home and isheaderLayout both start false, so an item whose flags were never set is neither a
     * home entry nor a header.
     */
    private boolean home = false;
    private int id;
    private String icon_url;
    private String name;
    /**
     * Explicitly null until set, so callers must check before iterating. The getter returns this
     * same list, not a copy.
     */
    private LinkedList<SubMenuItem> submenu_items = null;
    private String updated_at;

    /**
     * Held by reference: setIcon keeps the caller's array and getIcon hands back that same array,
     * so writes to it change this item's icon. Starts null.
     */
    private byte[] icon = null;

    private boolean isheaderLayout = false;

    public String getCreated_at() {
        return created_at;
    }

    public byte[] getIcon() {
        return icon;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LinkedList<SubMenuItem> getSubmenu_items() {
        return submenu_items;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isHome() {
        return home;
    }

    public boolean isheaderLayout() {
        return isheaderLayout;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsheaderLayout(boolean isheaderLayout) {
        this.isheaderLayout = isheaderLayout;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubmenu_items(LinkedList<SubMenuItem> submenu_items) {
        this.submenu_items = submenu_items;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
