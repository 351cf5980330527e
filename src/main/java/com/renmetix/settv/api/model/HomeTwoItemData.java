package com.renmetix.settv.api.model;

import java.util.LinkedList;

/** Home feed: a row of (up to) two programmes. */
public class HomeTwoItemData<T extends ProgrammeItems> {
    private LinkedList<T> items;

    public HomeTwoItemData(LinkedList<T> items) {
        this.items = items;
    }

    public LinkedList<T> getItems() {
        return items;
    }
}
