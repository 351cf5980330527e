/*
 * Keeps a count taken from a list's size at construction. Later changes to that list do not update
 * it, but setCount can.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;
import java.util.LinkedList;

public class BaseItem implements Serializable{

    private int Count = 0;

    public BaseItem(LinkedList list) {
        Count = list.size();
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

}
