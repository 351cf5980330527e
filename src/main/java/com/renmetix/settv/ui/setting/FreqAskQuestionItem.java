/*
 * Models one row of the FAQ list: a type code, display text, an expanded flag and a list of child
 * items that are kept out of the visible list.
 */
package com.renmetix.settv.ui.setting;

import java.util.ArrayList;
import java.util.List;

public class FreqAskQuestionItem {
    private List<FreqAskQuestionItem> invisibleChildren;
    private String content;
    /**
     * Defaults to false, so each item starts collapsed.
     */
    private boolean expand;
    private int type;

    public FreqAskQuestionItem(int type, String content) {
        this.type = type;
        this.content = content;
        // Starts with an empty list so callers can add children straight after construction
        // without a null check.
        invisibleChildren = new ArrayList<>();
    }

    public String getContent() {
        return content;
    }

    public List<FreqAskQuestionItem> getInvisibleChildren() {
        return invisibleChildren;
    }

    public int getType() {
        return type;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setInvisibleChildren(List<FreqAskQuestionItem> invisibleChildren) {
        // Replaces the list instance outright; passing null makes getInvisibleChildren return
        // null.
        this.invisibleChildren = invisibleChildren;
    }

    public void setType(int type) {
        this.type = type;
    }


}
