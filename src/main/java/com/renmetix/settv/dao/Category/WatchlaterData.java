/*
 * Holds one watch-later record: an episode_id int that is 0 until set, plus created_at and
 * updated_at strings kept unparsed. Unlike nearby entities, it is not Serializable.
 */
package com.renmetix.settv.dao.Category;

public class WatchlaterData  {

    private String created_at;
    private int episode_id;
    private String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public int getEpisode_id() {
        return episode_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEpisode_id(int episode_id) {
        this.episode_id = episode_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
