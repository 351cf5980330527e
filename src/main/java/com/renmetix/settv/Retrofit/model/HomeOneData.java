/*
 * Bundles one ProgrammeItems subtype with an int tab index and a name. The constructor sets all
 * three, so the field's 0 default is replaced at once; nothing checks the index against a range or
 * the name or item for null.
 */
package com.renmetix.settv.Retrofit.model;

import com.renmetix.settv.api.model.ProgrammeItems;

public class HomeOneData<T extends ProgrammeItems> {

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
