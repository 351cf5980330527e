/*
 * Records the given list's size as Count; later changes to the list leave the count as it was, and
 * a null list throws.
 */
package com.renmetix.settv.Retrofit.model;

import java.io.Serializable;
import java.util.LinkedList;

public class BaseItem  implements Serializable {

    private int Count = 0;

    public BaseItem(LinkedList items) {
        Count = items.size();
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
