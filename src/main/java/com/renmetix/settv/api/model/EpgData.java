/*
 * Generic holder for a list of EPG items of any EpgItem subtype, together with an episode type and
 * a custom player setting.
 */
package com.renmetix.settv.api.model;

import java.util.LinkedList;

public class EpgData<T extends EpgItem> {
    private int EpisodeType;

    private CustomPlayer custom_player;

    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public void setCustom_player(CustomPlayer custom_player) {
        this.custom_player = custom_player;
    }

    public int getEpisodeType() {
        return EpisodeType;
    }

    public void setEpisodeType(int episodeType) {
        EpisodeType = episodeType;
    }

    /**
     * The list is stored and returned by reference, so changes made through getEpgItemses show up
     * in this object.
     */
    private LinkedList<T> epgItemses;

    public EpgData(int episodeType, LinkedList<T> epgItemses) {
        EpisodeType = episodeType;
        this.epgItemses = epgItemses;
    }

    /**
     * This constructor leaves EpisodeType at 0 and custom_player null.
     */
    public EpgData(LinkedList<T> epgItemses) {
        this.epgItemses = epgItemses;
    }

    public LinkedList<T> getEpgItemses() {
        return epgItemses;
    }

    public void setEpgItemses(LinkedList<T> epgItemses) {
        this.epgItemses = epgItemses;
    }
}
