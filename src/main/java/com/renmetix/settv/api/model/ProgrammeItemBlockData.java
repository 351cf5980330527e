/*
 * Wraps a LinkedList of programme items that starts empty, so the getter returns a list until the
 * setter replaces it.
 */
package com.renmetix.settv.api.model;

import java.util.LinkedList;

/**
 * [資料模型] List block 節目列表
 */
public class ProgrammeItemBlockData<T extends ProgrammeItems> {
    LinkedList<T> programmeItems;

    public ProgrammeItemBlockData() {
        programmeItems = new LinkedList<>();
    }

    public LinkedList<T> getProgrammeItems() {
        return programmeItems;
    }

    public void setProgrammeItems(LinkedList<T> programmeItems) {
        this.programmeItems = programmeItems;
    }

}
