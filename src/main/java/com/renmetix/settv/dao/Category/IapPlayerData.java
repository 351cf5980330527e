/*
 * Serializable bundle of an untyped epgItem, a channel flag, a ShardVideoListData and an
 * aProgrammeItem. All four are given to the single constructor and each can be replaced by a
 * setter. It carries the same fields as PlayerData, except that epgItem is fixed to Object instead
 * of a type parameter.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.aProgrammeItem;

import java.io.Serializable;

public class IapPlayerData implements Serializable {

    /**
     * Typed as Object, so readers must cast it back. Serializing an instance also requires the
     * object's runtime type to be serializable.
     */
    private Object epgItem;

    public aProgrammeItem getaProgrammeItem() {
        return aProgrammeItem;
    }

    public void setaProgrammeItem(aProgrammeItem aProgrammeItem) {
        this.aProgrammeItem = aProgrammeItem;
    }

    private aProgrammeItem aProgrammeItem;
    private boolean isChannel;
    private ShardVideoListData data;

    public IapPlayerData(Object epgItem, boolean isChannel, ShardVideoListData data, com.renmetix.settv.dao.Entity.aProgrammeItem aProgrammeItem) {
        this.epgItem = epgItem;
        this.isChannel = isChannel;
        this.data = data;
        this.aProgrammeItem = aProgrammeItem;
    }

    public ShardVideoListData getData() {
        return data;
    }

    public Object getEpgItem() {
        return epgItem;
    }

    public boolean isChannel() {
        return isChannel;
    }

    public void setData(ShardVideoListData data) {
        this.data = data;
    }

    public void setEpgItem(Object epgItem) {
        this.epgItem = epgItem;
    }

    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;
    }
}
