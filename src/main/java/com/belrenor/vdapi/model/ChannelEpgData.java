/*
 * Holds one channel's programme guide as an integer id plus an ordered list of per-day groups.
 * Each group is a ChannelEpgGroupItem.
 */
package com.belrenor.vdapi.model;

import java.io.Serializable;
import java.util.LinkedList;

public class ChannelEpgData implements Serializable {

    private int id;
    private LinkedList<ChannelEpgGroupItem> channelEpgGroupItems;

    /**
     * The list is stored by reference, so callers that keep it and later add or remove groups
     * change this object's contents too.
     */
    public ChannelEpgData(int _id, LinkedList<ChannelEpgGroupItem> _ChannelEpgGroupItem){
        id = _id;
        channelEpgGroupItems = _ChannelEpgGroupItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LinkedList<ChannelEpgGroupItem> getChannelEpgGroupItems() {
        return channelEpgGroupItems;
    }

    public void setChannelEpgGroupItems(LinkedList<ChannelEpgGroupItem> channelEpgGroupItems) {
        this.channelEpgGroupItems = channelEpgGroupItems;
    }
}
