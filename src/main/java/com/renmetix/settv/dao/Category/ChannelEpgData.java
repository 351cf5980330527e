/*
 * Pairs an int id with an ordered list of ChannelEpgGroupItem entries; both are set at
 * construction and can be replaced later through the setters.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.ChannelEpgGroupItem;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Being Serializable, an instance can be written out only if every element in the list is
 * serializable too, because LinkedList writes each element.
 */
public class ChannelEpgData implements Serializable {

    private int id;
    private LinkedList<ChannelEpgGroupItem> channelEpgGroupItems;

    public ChannelEpgData(int id, LinkedList<ChannelEpgGroupItem> channelEpgGroupItems) {
        this.id = id;
        this.channelEpgGroupItems = channelEpgGroupItems;
    }

    public LinkedList<ChannelEpgGroupItem> getChannelEpgGroupItems() {
        return channelEpgGroupItems;
    }

    public int getId() {
        return id;
    }

    public void setChannelEpgGroupItems(LinkedList<ChannelEpgGroupItem> channelEpgGroupItems) {
        this.channelEpgGroupItems = channelEpgGroupItems;
    }

    public void setId(int id) {
        this.id = id;
    }
}
