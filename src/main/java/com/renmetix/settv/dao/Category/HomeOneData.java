/*
 * Ties one programme item to a tab index and a name. All three come from the only constructor, so
 * the field's initial value of 0 for tabindex is always overwritten.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.api.model.ProgrammeItems;

public class HomeOneData<T extends ProgrammeItems> {

    private String name;
    private int tabindex = 0;
    /**
     * Because T is bounded by ProgrammeItems, any subtype can be stored and read back without a
     * cast.
     */
    private T programmeItem;

    public HomeOneData(int tabindex, String name, T programmeItem) {
        this.tabindex = tabindex;
        this.name = name;
        this.programmeItem = programmeItem;
    }

    public String getName() {
        return name;
    }

    public T getProgrammeItem() {
        return programmeItem;
    }

    public int getTabindex() {
        return tabindex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgrammeItem(T programmeItem) {
        this.programmeItem = programmeItem;
    }

    public void setTabindex(int tabindex) {
        this.tabindex = tabindex;
    }
}
