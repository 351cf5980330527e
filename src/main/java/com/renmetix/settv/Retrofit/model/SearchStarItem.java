/*
 * A search-result star with getters only; an unset id reads 0 and the unset strings null.
 */
package com.renmetix.settv.Retrofit.model;

import java.io.Serializable;

/** A star in the search results. */
public class SearchStarItem implements Serializable {
    private int id;
    private String chinese_stage_name;
    private String english_stage_name;
    /**
     * Picture of the star, named image_url here rather than portrait_image_url as in ProgCastItem.
     */
    private String image_url;

    public int getId() {
        return id;
    }

    public String getChinese_stage_name() {
        return chinese_stage_name;
    }

    public String getEnglish_stage_name() {
        return english_stage_name;
    }

    public String getImage_url() {
        return image_url;
    }
}
