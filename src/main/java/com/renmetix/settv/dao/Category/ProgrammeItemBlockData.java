/*
 * Holds an ordered list of programme items, created empty, so getProgrammeItems returns a usable
 * list until setProgrammeItems replaces it.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.api.model.ProgrammeItems;

import java.util.LinkedList;

public class ProgrammeItemBlockData<T extends ProgrammeItems> {
    LinkedList<T> programmeItems = new LinkedList<>();

    public LinkedList<T> getProgrammeItems() {
        return programmeItems;
    }

    public void setProgrammeItems(LinkedList<T> programmeItems) {
        this.programmeItems = programmeItems;
    }
}
