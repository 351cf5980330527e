/*
 * Carries one serializable record of four strings, id, type, en and zh, each set and read through
 * plain accessors that do no checking or conversion.
 */
package com.renmetix.settv.Retrofit.model;

import java.io.Serializable;

/**
 * All four fields start null until their setters run.
 */
public class MutilViewItem implements Serializable {
    private String en;
    private String id;
    private String type;
    private String zh;

    public String getEn() {
        return en;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getZh() {
        return zh;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
