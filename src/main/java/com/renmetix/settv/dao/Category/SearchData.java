/*
 * Holds search results split into four lists: programmes, episodes, events and stars, each set on
 * its own. getTabCount counts how many of those lists are non-empty, so it gives a number from 0
 * to 4.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.SearchEpgItem;
import com.renmetix.settv.dao.Entity.SearchEventItem;
import com.renmetix.settv.dao.Entity.SearchProgrammeItem;
import com.renmetix.settv.Retrofit.model.SearchStarItem;

import java.util.LinkedList;

public class SearchData {

    private LinkedList<SearchProgrammeItem> programme;
    private LinkedList<SearchEpgItem> episode;
    private LinkedList<SearchEventItem> event;
    private LinkedList<SearchStarItem> star;

    public LinkedList<SearchEpgItem> getEpisode() {
        return episode;
    }

    public LinkedList<SearchEventItem> getEvent() {
        return event;
    }

    public LinkedList<SearchProgrammeItem> getProgramme() {
        return programme;
    }

    public LinkedList<SearchStarItem> getStar() {
        return star;
    }

    /**
     * All four lists must be set before this runs, since each is read with size(). Example: one
     * star, two episodes, and empty event and programme lists give 2, because only the star and
     * episode checks add one.
     */
    public int getTabCount() {
        int count = 0;
        if (star.size() > 0) {
            count++;
        }

        if (episode.size() > 0) {
            count++;
        }

        if (event.size() > 0) {
            count++;
        }

        if (programme.size() > 0) {
            count++;
        }

        return count;
    }

    public void setEpisode(LinkedList<SearchEpgItem> episodeItems) {
        this.episode = episodeItems;
    }

    public void setEvent(LinkedList<SearchEventItem> event) {
        this.event = event;
    }

    public void setProgramme(LinkedList<SearchProgrammeItem> programme) {
        this.programme = programme;
    }

    public void setStar(LinkedList<SearchStarItem> star) {
        this.star = star;
    }
}
