/*
 * Wraps an ordered list of items of any IssuesItem subtype; the constructor and setter store the
 * caller's list itself, and a null list is kept as given.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.IssuesItem;

import java.util.LinkedList;

public class IssuesData<T extends IssuesItem> {

    private LinkedList<T> issuesItems;

    public IssuesData(LinkedList<T> issuesItems) {
        this.issuesItems = issuesItems;
    }

    public LinkedList<T> getIssuesItems() {
        return issuesItems;
    }

    public void setIssuesItems(LinkedList<T> issuesItems) {
        this.issuesItems = issuesItems;
    }

}
