/*
 * A programme's cast member as a serializable bean: stage names in two languages, an id and a
 * portrait image URL, each with its own getter and setter. Being Serializable, it can be passed as
 * a Serializable extra in an Intent or Bundle.
 */
package com.belrenor.vdapi.model;

import java.io.Serializable;

public class ProgCastItem implements Serializable {
    private String chinese_stage_name;
    private String english_stage_name;
    /**
     * A primitive int, so an unset id reads 0.
     */
    private int id;
    private String portrait_image_url;

    public String getChinese_stage_name() {
        return chinese_stage_name;
    }

    public String getEnglish_stage_name() {
        return english_stage_name;
    }

    public int getId() {
        return id;
    }

    public String getPortrait_image_url() {
        return portrait_image_url;
    }

    public void setChinese_stage_name(String chinese_stage_name) {
        this.chinese_stage_name = chinese_stage_name;
    }

    public void setEnglish_stage_name(String english_stage_name) {
        this.english_stage_name = english_stage_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPortrait_image_url(String portrait_image_url) {
        this.portrait_image_url = portrait_image_url;
    }
}
