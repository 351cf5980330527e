/*
 * Holds one news item parsed by Gson: page, news and source IDs, slugs and flags, summary and time
 * text, and an image record in a private nested ImageData. The fields are primitives, but the int
 * and boolean ones are exposed through Integer and Boolean accessors, so values are boxed on read
 * and unboxed on write. There is no logic beyond the accessors, and missing keys leave null, 0 or
 * false.
 */
package com.renmetix.settv.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsListData implements Serializable {


        private String defaultImageFile;
        @SerializedName("imageFile")
        private String imageFile;
        @SerializedName("image")
        private ImageData image;
        @SerializedName("pageGroupID")
        private int pageGroupID;

    public String getDefaultImageFile() {
        return defaultImageFile;
    }

    public void setDefaultImageFile(String defaultImageFile) {
        this.defaultImageFile = defaultImageFile;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    /**
     * ImageData is private to NewsListData, so code outside this class cannot name the returned
     * type.
     */
    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    /**
     * Boxes the int field, so the result is never null and is 0 when the key was missing.
     */
    public Integer getPageGroupID() {
        return  this.pageGroupID;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. The same holds for every
     * Integer and Boolean setter in this class.
     */
    public void setPageGroupID(Integer pageGroupID) {
        this.pageGroupID = pageGroupID;
    }

    public Object getPageGroupName() {
        return pageGroupName;
    }

    public void setPageGroupName(Object pageGroupName) {
        this.pageGroupName = pageGroupName;
    }

    public Integer getCategoryID() {
        return this.categoryID;
    }

    public void setCategoryID(Integer categoryID) {
        this.categoryID = categoryID;
    }

    public Integer getPageID() {
        return this.pageID;
    }

    public void setPageID(Integer pageID) {
        this.pageID = pageID;
    }

    public Integer getPageType() {
        return this.pageType;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public Integer getNewsID() {
        return this.newsID;
    }

    public void setNewsID(Integer newsID) {
        this.newsID = newsID;
    }

    public Integer getRankNo() {
        return this.rankNo;
    }

    public void setRankNo(Integer rankNo) {
        this.rankNo = rankNo;
    }

    public String getShortSlug() {
        return shortSlug;
    }

    public void setShortSlug(String shortSlug) {
        this.shortSlug = shortSlug;
    }

    public String getNewSlug() {
        return newSlug;
    }

    public void setNewSlug(String newSlug) {
        this.newSlug = newSlug;
    }

    /**
     * Named getRedTitle rather than isRedTitle. It returns a boxed Boolean that is false, never
     * null, when the key was missing.
     */
    public Boolean getRedTitle() {
        return isRedTitle;
    }

    public void setRedTitle(Boolean redTitle) {
        isRedTitle = redTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public Object getOnTime() {
        return onTime;
    }

    public void setOnTime(Object onTime) {
        this.onTime = onTime;
    }

    public Object getExpertName() {
        return expertName;
    }

    public void setExpertName(Object expertName) {
        this.expertName = expertName;
    }

    public Boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public Integer getImageID() {
        return this.imageID;
    }

    public void setImageID(Integer imageID) {
        this.imageID = imageID;
    }

    public String getImageSlug() {
        return imageSlug;
    }

    public void setImageSlug(String imageSlug) {
        this.imageSlug = imageSlug;
    }

    public Integer getSourceID() {
        return this.sourceID;
    }

    public void setSourceID(Integer sourceID) {
        this.sourceID = sourceID;
    }

    public Object getSourceName() {
        return sourceName;
    }

    public void setSourceName(Object sourceName) {
        this.sourceName = sourceName;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }



        /**
         * Object, typed by the JSON token: String for text, Double for numbers, and Map or List
         * for nested structures.
         */
        @SerializedName("pageGroupName")
        private Object pageGroupName;
        @SerializedName("categoryID")
        private int categoryID;
        @SerializedName("pageID")
        private int pageID;
        @SerializedName("pageType")
        private int pageType;
        @SerializedName("newsID")
        private int newsID;
        @SerializedName("rankNo")
        private int rankNo;
        @SerializedName("shortSlug")
        private String shortSlug;
        /**
         * A String here, while RelateNews keeps newSlug as an Object. A JSON object or array under
         * this key makes Gson throw.
         */
        @SerializedName("newSlug")
        private String newSlug;
        @SerializedName("isRedTitle")
        private boolean isRedTitle;
        @SerializedName("summary")
        private String summary;
        @SerializedName("onlineTime")
        private String onlineTime;
        @SerializedName("onTime")
        private Object onTime;
        @SerializedName("expertName")
        private Object expertName;
        @SerializedName("hasVideo")
        private boolean hasVideo;
        @SerializedName("imageID")
        private int imageID;
        @SerializedName("imageSlug")
        private String imageSlug;
        @SerializedName("sourceID")
        private int sourceID;
        @SerializedName("sourceName")
        private Object sourceName;
        @SerializedName("url")
        private Object url;

    private class ImageData implements Serializable {
        @SerializedName("newsID")
        private int newsID;
        @SerializedName("imageID")
        private int imageID;
        @SerializedName("imageFile")
        private String imageFile;
        @SerializedName("imageSlug")
        private Object imageSlug;
        @SerializedName("imageText")
        private String imageText;

        public int getNewsID() {
            return newsID;
        }

        public void setNewsID(int newsID) {
            this.newsID = newsID;
        }

        public int getImageID() {
            return imageID;
        }

        public void setImageID(int imageID) {
            this.imageID = imageID;
        }

        public String getImageFile() {
            return imageFile;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        public Object getImageSlug() {
            return imageSlug;
        }

        public void setImageSlug(Object imageSlug) {
            this.imageSlug = imageSlug;
        }

        public String getImageText() {
            return imageText;
        }

        public void setImageText(String imageText) {
            this.imageText = imageText;
        }
    }
    }
