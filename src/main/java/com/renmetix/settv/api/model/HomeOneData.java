package com.renmetix.settv.api.model;

/**
 * Holds one home-screen tab: its index, its name and a programme item of a ProgrammeItems subtype.
 */
public class HomeOneData<T extends ProgrammeItems> {
    /**
     * The initial 0 is always replaced, since the only constructor assigns tabindex.
     */
    private int tabindex=0;
    private String name;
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
