package com.renmetix.settv.api.model;

/** Home feed: the header row of a two-programme section (its name and the tab it opens). */
public class HomeTwoItemHeader {
    private int tabindex;
    private String name;

    public HomeTwoItemHeader(int tabindex, String name) {
        this.tabindex = tabindex;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getTabindex() {
        return tabindex;
    }
}
