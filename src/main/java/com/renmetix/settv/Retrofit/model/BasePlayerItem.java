/*
 * Serializable holder of two int ids, id and lastEpisode_id, each starting at 0 and changed only
 * through its plain setter.
 */
package com.renmetix.settv.Retrofit.model;

import java.io.Serializable;

public class BasePlayerItem implements Serializable {

    private int id = 0;
    private int lastEpisode_id = 0;

    public int getLastEpisode_id() {
        return lastEpisode_id;
    }

    public void setLastEpisode_id(int lastEpisode_id) {
        this.lastEpisode_id = lastEpisode_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
