/*
 * Holds two recommendation lists, related EPG items and extension items. Both are null until their
 * setters run, so callers must check for null before iterating.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.RecommendEpgItem;

import java.util.LinkedList;

public class RecommendData {

    private LinkedList<EpgItem> relatedItems = null;
    /**
     * The two lists are independent, so setting one leaves the other untouched.
     */
    private LinkedList<RecommendEpgItem> extensionItems = null;

    public LinkedList<RecommendEpgItem> getExtensionItems() {
        return extensionItems;
    }

    public LinkedList<EpgItem> getRelatedItems() {
        return relatedItems;
    }

    public void setExtensionItems(LinkedList<RecommendEpgItem> extensionItems) {
        this.extensionItems = extensionItems;
    }

    public void setRelatedItems(LinkedList<EpgItem> relatedItems) {
        this.relatedItems = relatedItems;
    }
}
