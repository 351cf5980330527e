/*
 * Bundles a programme's listing rows with its EpgItem episodes, sorted into buckets. Normal
 * episodes go in a map keyed by Integer, which LinkedHashMap keeps in insertion order, and five
 * separate lists hold the other groups. Every collection is stored and returned by reference, and
 * each one is null until its setter runs.
 */
package com.renmetix.settv.dao.Category;

import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.ui.programme.ProgrammeListItem;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ShardVideoListData implements Serializable{

    /**
     * Must be set to a non-null list before getRealDatas is called, because that getter iterates
     * the list without a null check.
     */
    private LinkedList<ProgrammeListItem> realDatas = null;

    private LinkedHashMap<Integer, LinkedList<EpgItem>> normalepisodes;
    private LinkedList<EpgItem> sneakpreview = null;
    private LinkedList<EpgItem> behindthescenes = null;
    private LinkedList<EpgItem> special = null;
    private LinkedList<EpgItem> extrascenes = null;
    private LinkedList<EpgItem> exclusive = null;

    public LinkedList<EpgItem> getBehindthescenes() {
        return behindthescenes;
    }

    public LinkedList<EpgItem> getExclusive() {
        return exclusive;
    }

    public LinkedList<EpgItem> getExtrascenes() {
        return extrascenes;
    }

    public LinkedHashMap<Integer, LinkedList<EpgItem>> getNormalepisodes() {
        return normalepisodes;
    }

    /**
     * Resets the shared items in place rather than on a copy, on every call. Anything else holding
     * these ProgrammeListItem objects also sees selected become false.
     */
    public LinkedList<ProgrammeListItem> getRealDatas() {
        // Clears the selection state of every item before handing the list out
        for (ProgrammeListItem item:
                realDatas) {
            item.selected = false;
        }
        return realDatas;
    }

    public LinkedList<EpgItem> getSneakpreview() {
        return sneakpreview;
    }

    public LinkedList<EpgItem> getSpecial() {
        return special;
    }

    public void setBehindthescenes(LinkedList<EpgItem> behindthescenes) {
        this.behindthescenes = behindthescenes;
    }

    public void setExclusive(LinkedList<EpgItem> exclusive) {
        this.exclusive = exclusive;
    }

    public void setExtrascenes(LinkedList<EpgItem> extrascenes) {
        this.extrascenes = extrascenes;
    }

    public void setNormalepisodes(LinkedHashMap<Integer, LinkedList<EpgItem>> normalepisodes) {
        this.normalepisodes = normalepisodes;
    }

    public void setRealDatas(LinkedList<ProgrammeListItem> realDatas) {
        this.realDatas = realDatas;
    }

    public void setSneakpreview(LinkedList<EpgItem> sneakpreview) {
        this.sneakpreview = sneakpreview;
    }

    public void setSpecial(LinkedList<EpgItem> special) {
        this.special = special;
    }

}
