/*
 * Wraps a list of EpgItem subtypes with an int episode type and a CustomPlayer. Both constructors
 * keep the given list by reference; the one-argument form leaves EpisodeType at 0, and
 * custom_player stays null until setCustom_player is called.
 */
package com.renmetix.settv.Retrofit.model;

import com.renmetix.settv.api.model.CustomPlayer;
import com.renmetix.settv.api.model.EpgItem;

import java.util.LinkedList;

public class EpgData<T extends EpgItem> {

    private int EpisodeType;
    private LinkedList<T> epgItemses;
    private CustomPlayer custom_player;

    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public void setCustom_player(CustomPlayer custom_player) {
        this.custom_player = custom_player;
    }

    public EpgData(LinkedList<T> epgItemses) {
        this.epgItemses = epgItemses;
    }

    public EpgData(int EpisodeType, LinkedList<T> epgItems) {
        this.EpisodeType = EpisodeType;
        this.epgItemses = epgItems;
    }

    public LinkedList<T> getEpgItemses() {
        return epgItemses;
    }

    public void setEpgItemses(LinkedList<T> epgItems) {
        this.epgItemses = epgItems;
    }

    public int getEpisodeType() {
        return EpisodeType;
    }

    public void setEpisodeType(int episodeType) {
        EpisodeType = episodeType;
    }
}
