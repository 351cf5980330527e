/*
 * Wraps an ordered list of event items. The field is named eventBlocks, but its accessors are
 * getEventItemses and setEventItemses, and both keep the caller's list itself.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.EventItem;

import java.util.LinkedList;

public class EventData<T extends EventItem> {

    private LinkedList<T> eventBlocks;

    public EventData(LinkedList<T> eventBlocks) {
        this.eventBlocks = eventBlocks;
    }

    public LinkedList<T> getEventItemses() {
        return eventBlocks;
    }

    public void setEventItemses(LinkedList<T> eventBlocks) {
        this.eventBlocks = eventBlocks;
    }
}
