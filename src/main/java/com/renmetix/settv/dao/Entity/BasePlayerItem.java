/*
 * A Serializable pair of ints, id and lastEpisode_id, both 0 until set, with no further logic or
 * checks.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;

public class BasePlayerItem implements Serializable {

    private int id ;
    private int lastEpisode_id;

    public int getId() {
        return id;
    }

    public int getLastEpisode_id() {
        return lastEpisode_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastEpisode_id(int lastEpisode_id) {
        this.lastEpisode_id = lastEpisode_id;
    }
}
