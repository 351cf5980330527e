/*
 * Generic wrapper that keeps a list of ChannelItem subtypes by reference; the getter returns that
 * same list, not a copy.
 */
package com.renmetix.settv.api.model;

import java.util.LinkedList;

public class ChannelData<T extends ChannelItem> {

    private LinkedList<T> channelItems;

    public ChannelData(LinkedList<T> channelItems) {
        this.channelItems = channelItems;
    }

    public LinkedList<T> getChannelItems() {
        return channelItems;
    }

    public void setChannelItems(LinkedList<T> channelItems) {
        this.channelItems = channelItems;
    }
}
