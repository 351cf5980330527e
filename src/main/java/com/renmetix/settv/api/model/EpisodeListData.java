package com.renmetix.settv.api.model;

/** Which episode list of a programme a group of the episode list shows: programme, episode type and the page size. */
public class EpisodeListData {
    private int programId;
    private String episodeType;
    private int typeDigital;

    public EpisodeListData(int programId, String episodeType, int typeDigital) {
        this.programId = programId;
        this.episodeType = episodeType;
        this.typeDigital = typeDigital;
    }

    public int getProgramId() {
        return programId;
    }

    public String getEpisodeType() {
        return episodeType;
    }

    public int getTypeDigital() {
        return typeDigital;
    }
}
