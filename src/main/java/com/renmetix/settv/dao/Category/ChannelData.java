/*
 * Wraps an ordered list of channel items, typed so it can hold any ChannelItem subtype; the
 * constructor and setter keep the caller's list, not a copy.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.api.model.ChannelItem;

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
