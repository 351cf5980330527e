package com.renmetix.settv.ui.programme;

import com.renmetix.settv.api.model.EpgItem;

/**
 * A row of the episode list (RecyclerAdapter): a group header (tree depth 0) of one episode type, whose rows start
 * at episode number digital, or an episode (tree depth 1). A header is expanded once its episodes are inserted
 * below it, and loading while its page is being fetched.
 */
public class ItemData {
    private final int treeDepth;
    private final String text;
    private final EpgItem childrendata;
    private final int episodeId;
    private int episodeType;
    private int digital;
    private boolean expand;
    private boolean load;

    public ItemData(int treeDepth, String text, EpgItem child, Integer episodeId) {
        this.treeDepth = treeDepth;
        this.text = text;
        this.childrendata = child;
        this.episodeId = episodeId == null ? 0 : episodeId;
    }

    /** A header: episodeType is the type's name resource (EpisodeGroupType.getNameRes). */
    public ItemData(String text, int episodeType, int digital) {
        this(0, text, null, null);
        this.episodeType = episodeType;
        this.digital = digital;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public String getText() {
        return text;
    }

    public EpgItem getChildrendata() {
        return childrendata;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public int getEpisodeType() {
        return episodeType;
    }

    public int getDigital() {
        return digital;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isLoad() {
        return load;
    }

    public void setIsLoad(boolean load) {
        this.load = load;
    }
}
