/*
 * Plain holder for a programme listing: two int identifiers, six strings describing the listing
 * and its menu, and an ordered list of programme entries. Each getter returns and each setter
 * stores the reference unchanged.
 */
package com.renmetix.settv.api.model;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Serializable, so each ProgrammeItems in items must be serializable too. StarDao builds one with
 * only items set, leaving the ids, names and URLs null or 0.
 */
public class ProgrammeData implements Serializable {
    /**
     * Both ints stay 0 until their setters run; setMenuId writes MenuId without this., since its
     * parameter differs from the field only in the first letter's case.
     */
    private int id, MenuId;
    private String template_grid, type, image_url, long_name, name, MenuTitle;
    /**
     * The list starts null and is never created here, so getItems returns null until setItems has
     * run.
     */
    private LinkedList<ProgrammeItems> items;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public LinkedList<ProgrammeItems> getItems() {
        return items;
    }

    public String getLong_name() {
        return long_name;
    }

    public int getMenuId() {
        return MenuId;
    }

    public String getMenuTitle() {
        return MenuTitle;
    }

    public String getName() {
        return name;
    }

    public String getTemplate_grid() {
        return template_grid;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getItems; passing null clears it.
     */
    public void setItems(LinkedList<ProgrammeItems> items) {
        this.items = items;
    }

    public void setLong_name(String long_name) {
        this.long_name = long_name;
    }

    public void setMenuId(int menuId) {
        MenuId = menuId;
    }

    public void setMenuTitle(String menuTitle) {
        MenuTitle = menuTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplate_grid(String template_grid) {
        this.template_grid = template_grid;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The name of the menu entry the programmes come from. */
    private String menu_item_name;

    public String getMenu_item_name() {
        return menu_item_name;
    }
}
