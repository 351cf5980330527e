package com.renmetix.settv.api.model;

import java.io.Serializable;

/** A news item of a stars section of the news site: short title, picture URL and news id. */
public class ResultsListData implements Serializable {
    private String shortSlug;
    private String pic;
    private int newsID;

    public String getShortSlug() {
        return shortSlug;
    }

    public String getPic() {
        return pic;
    }

    public int getNewsID() {
        return newsID;
    }
}
