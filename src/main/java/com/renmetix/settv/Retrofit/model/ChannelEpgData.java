/*
 * Pairs an int id with a list of ChannelEpgGroupItem groups, each a date label with its
 * ChannelEpgItem entries. The list is kept by reference, not copied, so edits made through
 * getChannelEpgGroupItems show in every holder of it.
 */
package com.renmetix.settv.Retrofit.model;

import java.io.Serializable;
import java.util.LinkedList;

public class ChannelEpgData implements Serializable {

    private int id;
    private LinkedList<ChannelEpgGroupItem> channelEpgGroupItems;

    public ChannelEpgData(int id, LinkedList<ChannelEpgGroupItem> channelEpgGroupItems) {
        this.id = id;
        this.channelEpgGroupItems = channelEpgGroupItems;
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
