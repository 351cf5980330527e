/*
 * Serializable bundle of a typed epgItem, a channel flag, a ShardVideoListData and an
 * aProgrammeItem. There is only the default constructor, so all four are filled through setters;
 * until then the flag is false and the references are null.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.aProgrammeItem;

import java.io.Serializable;

public class PlayerData<T> implements Serializable {

    private boolean isChannel;
    private T epgItem;
    private ShardVideoListData data;
    private aProgrammeItem aProgrammeData;

    public ShardVideoListData getData() {
        return data;
    }

    public T getEpgItem() {
        return epgItem;
    }

    public boolean isChannel() {
        return isChannel;
    }

    public void setData(ShardVideoListData data) {
        this.data = data;
    }

    public void setEpgItem(T epgItem) {
        this.epgItem = epgItem;
    }

    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;
    }

    public aProgrammeItem getaProgrammeData() {
        return aProgrammeData;
    }

    public void setaProgrammeData(aProgrammeItem aProgrammeData) {
        this.aProgrammeData = aProgrammeData;
    }
}
