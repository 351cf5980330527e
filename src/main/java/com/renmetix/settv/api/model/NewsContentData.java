/*
 * Pairs one NewsDetailData.ContentData object with an int template type, set through the
 * two-argument constructor or the setters.
 */
package com.renmetix.settv.api.model;

/**
 * [資料模型] 新聞內容
 */
public class NewsContentData {
    private NewsDetailData.ContentData contentDataArrayList;     //短文內容
    private int type;                                            //樣板類型

    /**
     * Leaves the content null and the type 0 until the setters are called.
     */
    public NewsContentData() {
    }

    public NewsContentData(NewsDetailData.ContentData contentDataArrayList, int type) {
        this.contentDataArrayList = contentDataArrayList;
        this.type = type;
    }

    public void setContentDataArrayList(NewsDetailData.ContentData contentDataArrayList) {
        this.contentDataArrayList = contentDataArrayList;
    }

    public NewsDetailData.ContentData getContentDataArrayList() {
        return contentDataArrayList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
