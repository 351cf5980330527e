/*
 * Holds search results split by kind into linked lists and reports how many of those lists have
 * content to show as tabs.
 */
package com.belrenor.vdapi.model;

import com.renmetix.settv.api.model.SearchProgrammeItem;
import com.renmetix.settv.dao.Entity.SearchEventItem;
import java.util.LinkedList;

public class SearchData {

    private LinkedList<SearchEpgItem> episode;
    private LinkedList<SearchEventItem> event;
    private LinkedList<SearchProgrammeItem> programme;

    public LinkedList<SearchEventItem> getEvent() {
        return event;
    }

    public void setEvent(LinkedList<SearchEventItem> event) {
        this.event = event;
    }

    public LinkedList<SearchProgrammeItem> getProgramme() {
        return programme;
    }

    public void setProgramme(LinkedList<SearchProgrammeItem> programme) {
        this.programme = programme;
    }

    /**
     * Counts event and programme as one tab each, but only when the list is non-null and
     * non-empty, so the result is 0, 1 or 2; a null event list with a three-item programme list
     * gives 1.
     */
    public int getTabCount(){
        int count = 0;
        if(event != null && event.size() > 0) count++;
        if(programme != null && programme.size() > 0) count++;
        return count;
    }

}
