/*
 * Pairs a tab index and a display name with one programme item. The generic bound lets callers
 * read back their own ProgrammeItem subtype without casting.
 */
package com.belrenor.vdapi.model;

import com.renmetix.settv.api.model.ProgrammeItem;

public class HomeOneData<T extends ProgrammeItem> {
    /**
     * The initial 0 is always overwritten, because the only constructor assigns tabindex.
     */
    private int tabindex = 0;
    private String name;
    private T programmeItem;

    public HomeOneData(int tabindex, String name, T programmeItem) {
        this.tabindex = tabindex;
        this.name = name;
        this.programmeItem = programmeItem;
    }

    public T getProgrammeItem() {
        return programmeItem;
    }

    public void setProgrammeItem(T programmeItem) {
        this.programmeItem = programmeItem;
    }

    public int getTabindex() {
        return tabindex;
    }

    public void setTabindex(int tabindex) {
        this.tabindex = tabindex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
