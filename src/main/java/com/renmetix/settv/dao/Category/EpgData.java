/*
 * Wraps an ordered list of EPG items together with an integer episode type and an optional custom
 * player. The one-argument constructor leaves EpisodeType at 0. Neither constructor sets
 * custom_player, so it stays null until setCustom_player is called.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.api.model.CustomPlayer;
import com.renmetix.settv.dao.Entity.EpgItem;

import java.util.LinkedList;

public class EpgData<T extends EpgItem> {

    private int EpisodeType;
    private LinkedList<T> epgItemses;
    private CustomPlayer custom_player;

    public EpgData(LinkedList<T> epgItemses) {
        this.epgItemses = epgItemses;
    }

    public EpgData(int EpisodeType, LinkedList<T> epgItemses) {
        this.EpisodeType = EpisodeType;
        this.epgItemses = epgItemses;
    }

    public CustomPlayer getCustom_player() {
        return custom_player;
    }

    public LinkedList<T> getEpgItemses() {
        return epgItemses;
    }

    public int getEpisodeType() {
        return EpisodeType;
    }

    public void setCustom_player(CustomPlayer custom_player) {
        this.custom_player = custom_player;
    }

    public void setEpgItemses(LinkedList<T> epgItemses) {
        this.epgItemses = epgItemses;
    }

    public void setEpisodeType(int episodeType) {
        EpisodeType = episodeType;
    }
}
