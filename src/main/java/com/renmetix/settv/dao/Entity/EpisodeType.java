/*
 * Pairs an EpisodeGroupType with an int count and defines that enum, whose constants each carry a
 * string resource id for their display name.
 */
package com.renmetix.settv.dao.Entity;

import com.renmetix.settv.vidol.R;

import java.io.Serializable;

public class EpisodeType implements Serializable {

    private EpisodeGroupType episode_type;
    private int count;

    public int getCount() {
        return count;
    }

    public EpisodeGroupType getEpisode_type() {
        return episode_type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEpisode_type(EpisodeGroupType episode_type) {
        this.episode_type = episode_type;
    }

    /**
     * Constant names are lowercase with underscores, so name() and Enum.valueOf match those exact
     * spellings.
     */
    public enum EpisodeGroupType{
        sneak_preview(R.string.sneak_preview),
        behind_the_scenes(R.string.behind_the_scenes),
        special(R.string.special),
        extra_scenes(R.string.extra_scenes),
        normal_episodes(R.string.normal_episodes),
        exclusive(R.string.exclusive),
        /**
         * invalid_type reuses the exclusive string, so it shows the same label as exclusive.
         */
        invalid_type(R.string.exclusive);

        private int nameRes;

        EpisodeGroupType(int nameRes) {
            this.nameRes = nameRes;
        }

        public final int getNameRes() {
            return nameRes;
        }
    }
}
