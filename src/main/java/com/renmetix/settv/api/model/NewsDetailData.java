/*
 * Holds the parsed result of a news-detail JSON reply, mapped field by field through Gson's
 * @SerializedName keys. The root wraps one CurrentContent under "currentContent". That object
 * holds the article's NewsData, whose "contentData" array becomes a list of ContentData blocks,
 * plus lists of RelateNews and ExtendNews items that each carry an optional ImageData. All nested
 * types are non-static inner classes of NewsDetailData, and every class implements Serializable so
 * the whole tree can go through Java serialization. Beyond getters and setters there is no logic:
 * nothing validates, copies or fills defaults, so absent keys leave null, 0 or false.
 */
package com.renmetix.settv.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root of the reply. Its single field is filled by Gson from the "currentContent" key, and
 * getCurrentContent returns null when that key is missing or JSON null.
 */
public class NewsDetailData implements Serializable {

    public CurrentContent getCurrentContent() {
        return currentContent;
    }

    public void setCurrentContent(CurrentContent currentContent) {
        this.currentContent = currentContent;
    }

    @SerializedName("currentContent")
    private CurrentContent currentContent;

   /**
    * One article view: the article itself in newsData, the IDs under nextNewsID and priorNewsID, a
    * cover image, share links, and two lists of other items. As a non-static inner class, each
    * instance can hold a hidden reference to an enclosing NewsDetailData, and Java serialization
    * writes that outer object too when the reference is set.
    */
   public class CurrentContent implements Serializable {
       /**
        * Kept as a String, so Gson reads a numeric JSON value as its text (1024 becomes "1024"),
        * unlike NewsData.newsID, which is an int.
        */
       @SerializedName("nextNewsID")
       private String nextNewsID;
       @SerializedName("priorNewsID")
       private String priorNewsID;
       /**
        * Nested article object. It is null when the key is absent, so callers must check it before
        * reading its contentDataArrayList.
        */
       @SerializedName("newsData")
       private NewsData newsData;

       public NewsData getNewsData() {
           return newsData;
       }

       public void setNewsData(NewsData newsData) {
           this.newsData = newsData;
       }
       /**
        * Primitive, so a missing or JSON null value leaves 0 rather than null; 0 then cannot be
        * told apart from a real ID of 0.
        */
       @SerializedName("imageID")
       private int imageID;
       /**
        * Declared as Object, so Gson picks the Java type from the JSON token. A string gives
        * String, a number gives Double (5 becomes 5.0), an object gives a Map and an array gives a
        * List. Callers must check the type before casting.
        */
       @SerializedName("imageSlug")
       private Object imageSlug;
       @SerializedName("imageFile")
       private String imageFile;
       @SerializedName("fbURL")
       private String fbURL;

       public Object getRelateVote() {
           return relateVote;
       }

       public void setRelateVote(Object relateVote) {
           this.relateVote = relateVote;
       }

       /**
        * Same token-driven typing as imageSlug, so getRelateVote may return a String, Double, Map,
        * List or null.
        */
       @SerializedName("relateVote")
       private Object relateVote;


       public String getShareURL() {
           return shareURL;
       }

       public void setShareURL(String shareURL) {
           this.shareURL = shareURL;
       }

       @SerializedName("shareURL")
       private String shareURL;
       /**
        * Typed by the JSON token like imageSlug. A JSON array here comes back as a List of generic
        * values, not as typed model objects.
        */
       @SerializedName("links")
       private Object links;
       /**
        * Also Object. A nested author object arrives as a Map keyed by its JSON names, not as a
        * model class.
        */
       @SerializedName("author")
       private Object author;
       @SerializedName("expertName")
       private String expertName;
       /**
        * Parsed element by element into RelateNews. An empty JSON array gives an empty list, and a
        * missing key leaves null. The getter returns this same list, so changes made by a caller
        * show up in this object.
        */
       @SerializedName("relateNews")
       private ArrayList<RelateNews> relateNewsArrayList;
       /**
        * Same shape as relateNewsArrayList. RelateNews and ExtendNews have identical fields but
        * are separate types, so an item of one cannot be stored in the other's list.
        */
       @SerializedName("extendNews")
       private ArrayList<ExtendNews>    extendNewsArrayList;

       public Object getAuthor() {
           return author;
       }

       public void setAuthor(Object author) {
           this.author = author;
       }

       public Object getLinks() {
           return links;
       }

       public void setLinks(Object links) {
           this.links = links;
       }

       public ArrayList<RelateNews> getRelateNewsArrayList() {
           return relateNewsArrayList;
       }

       public void setRelateNewsArrayList(ArrayList<RelateNews> relateNewsArrayList) {
           this.relateNewsArrayList = relateNewsArrayList;
       }

       public ArrayList<ExtendNews> getExtendNewsArrayList() {
           return extendNewsArrayList;
       }

       public void setExtendNewsArrayList(ArrayList<ExtendNews> extendNewsArrayList) {
           this.extendNewsArrayList = extendNewsArrayList;
       }

       public String getExpertName() {
           return expertName;
       }

       public void setExpertName(String expertName) {
           this.expertName = expertName;
       }

       public String getPriorNewsID() {
           return priorNewsID;
       }

       public void setPriorNewsID(String priorNewsID) {
           this.priorNewsID = priorNewsID;
       }

       public String getNextNewsID() {
           return nextNewsID;
       }

       public void setNextNewsID(String nextNewsID) {
           this.nextNewsID = nextNewsID;
       }

       public String getFbURL() {
           return fbURL;
       }

       public void setFbURL(String fbURL) {
           this.fbURL = fbURL;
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
    }
       /**
        * The article itself: its identity (pageID, newsID), its title and time strings, its media
        * references and the body blocks in contentDataArrayList.
        */
       public class NewsData implements Serializable {
           @SerializedName("pageID")
           private int pageID;
           @SerializedName("newsID")
           private int newsID;
           @SerializedName("shortSlug")
           private String shortSlug;
           @SerializedName("newsTitle")
           private String newsTitle;
           /**
            * Raw text from JSON. No date parsing or time zone handling happens in these classes,
            * and onTime below is kept the same way.
            */
           @SerializedName("onlineTime")
           private String onlineTime;
           @SerializedName("onTime")
           private String onTime;
           @SerializedName("comment")
           private String comment;
           /**
            * Object, like imageSlug. By contrast, a JSON object or array under a String key such
            * as youtubeURL makes Gson throw, while Object fields accept any token.
            */
           @SerializedName("youtubeURN")
           private Object youtubeURN;
           @SerializedName("videoID")
           private Object videoID;
           @SerializedName("youtubeURL")
           private String youtubeURL;
           @SerializedName("vpVideoURL")
           private Object vpVideoURL;
           @SerializedName("vpImg_Small")
           private String vpImg_Small;
           @SerializedName("adurl")
           private Object adurl;
           @SerializedName("url")
           private Object url;
           /**
            * Primitive boolean, false when the key is missing. Its accessors are isAdult() and
            * setAdult().
            */
           @SerializedName("isAdult")
           private boolean isAdult;

           public ArrayList<ContentData> getContentDataArrayList() {
               return contentDataArrayList;
           }

           public void setContentDataArrayList(ArrayList<ContentData> contentDataArrayList) {
               this.contentDataArrayList = contentDataArrayList;
           }

           /**
            * Body of the article as a list of blocks in JSON array order. Nothing in these classes
            * sorts by ContentData.sort, so a caller wanting that order has to apply it.
            */
           @SerializedName("contentData")
           private ArrayList<ContentData> contentDataArrayList;
           @SerializedName("sourceID")
           private int sourceID;
           /**
            * A String here, but an Object in RelateNews and ExtendNews, so the same "sourceName"
            * key is parsed to different types depending on where it appears.
            */
           @SerializedName("sourceName")
           private String sourceName;
           @SerializedName("summary")
           private String summary;
           public int getPageID() {
               return pageID;
           }

           public void setPageID(int pageID) {
               this.pageID = pageID;
           }

           public int getNewsID() {
               return newsID;
           }

           public void setNewsID(int newsID) {
               this.newsID = newsID;
           }

           public String getShortSlug() {
               return shortSlug;
           }

           public void setShortSlug(String shortSlug) {
               this.shortSlug = shortSlug;
           }

           public String getNewsTitle() {
               return newsTitle;
           }

           public void setNewsTitle(String newsTitle) {
               this.newsTitle = newsTitle;
           }

           public String getOnlineTime() {
               return onlineTime;
           }

           public void setOnlineTime(String onlineTime) {
               this.onlineTime = onlineTime;
           }

           public String getOnTime() {
               return onTime;
           }

           public void setOnTime(String onTime) {
               this.onTime = onTime;
           }

           public String getComment() {
               return comment;
           }

           public void setComment(String comment) {
               this.comment = comment;
           }

           public Object getYoutubeURN() {
               return youtubeURN;
           }

           public void setYoutubeURN(Object youtubeURN) {
               this.youtubeURN = youtubeURN;
           }

           public Object getVideoID() {
               return videoID;
           }

           public void setVideoID(Object videoID) {
               this.videoID = videoID;
           }

           public String getYoutubeURL() {
               return youtubeURL;
           }

           public void setYoutubeURL(String youtubeURL) {
               this.youtubeURL = youtubeURL;
           }

           public Object getVpVideoURL() {
               return vpVideoURL;
           }

           public void setVpVideoURL(Object vpVideoURL) {
               this.vpVideoURL = vpVideoURL;
           }

           public String getVpImg_Small() {
               return vpImg_Small;
           }

           public void setVpImg_Small(String vpImg_Small) {
               this.vpImg_Small = vpImg_Small;
           }

           public Object getAdurl() {
               return adurl;
           }

           public void setAdurl(Object adurl) {
               this.adurl = adurl;
           }

           public Object getUrl() {
               return url;
           }

           public void setUrl(Object url) {
               this.url = url;
           }

           public boolean isAdult() {
               return isAdult;
           }

           public void setAdult(boolean adult) {
               isAdult = adult;
           }

           public int getSourceID() {
               return sourceID;
           }

           public void setSourceID(int sourceID) {
               this.sourceID = sourceID;
           }

           public String getSourceName() {
               return sourceName;
           }

           public void setSourceName(String sourceName) {
               this.sourceName = sourceName;
           }

           public String getSummary() {
               return summary;
           }

           public void setSummary(String summary) {
               this.summary = summary;
           }
       }
    /**
     * One block of article body. type and content are free strings with no checks, and videoImage
     * is read from its own key; no code here links one field to another.
     */
    public class ContentData implements Serializable {
        /**
         * int, so a block without a sort key reads 0 and ties with a block whose sort really is 0.
         */
        @SerializedName("sort")
        private int sort;
        @SerializedName("type")
        private String type;
        @SerializedName("content")
        private String content;
        @SerializedName("videoImage")
        private String videoImage;
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }
    }
    public class ImageData implements Serializable {
        private int imageID;
        private int newsID;

        public String getImageFile() {
            return imageFile;
        }

        public void setImageFile(String imageFile) {
            this.imageFile = imageFile;
        }

        private String imageFile;

        public Object getImageSlug() {
            return imageSlug;
        }

        public void setImageSlug(Object imageSlug) {
            this.imageSlug = imageSlug;
        }

        private Object imageSlug;

        public int getImageID() {
            return imageID;
        }

        public void setImageID(int imageID) {
            this.imageID = imageID;
        }

        public int getNewsID() {
            return newsID;
        }

        public void setNewsID(int newsID) {
            this.newsID = newsID;
        }

        public String getImageText() {
            return imageText;
        }

        public void setImageText(String imageText) {
            this.imageText = imageText;
        }

        private String imageText;
    }


/**
 * One item of the relateNews list. Image data appears at two levels: imageFile, imageID and
 * imageSlug on the item and again inside image. Gson fills each from its own key and nothing
 * copies one into the other, so either may be set while the other is null or 0. defaultImageFile
 * is also read on its own, with no fallback from imageFile.
 */
public class RelateNews implements Serializable {

    @SerializedName("defaultImageFile")
    private String defaultImageFile;
    @SerializedName("imageFile")
    private String imageFile;
    /**
     * Nested ImageData, null when the key is absent or JSON null.
     */
    @SerializedName("image")
    private ImageData image;
    @SerializedName("pageGroupID")
    private int pageGroupID;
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
    /**
     * int, so 0 when missing. Nothing in this class orders items by it.
     */
    @SerializedName("rankNo")
    private int rankNo;
    @SerializedName("shortSlug")
    private String shortSlug;
    /**
     * Object here but String in NewsListData, so the same key parses to different Java types in
     * the two models.
     */
    @SerializedName("newSlug")
    private Object newSlug;
    /**
     * Boolean accessors are isRedTitle() and setRedTitle(), not getIsRedTitle().
     */
    @SerializedName("isRedTitle")
    private boolean isRedTitle;
    @SerializedName("summary")
    private String summary;
    @SerializedName("onlineTime")
    private String onlineTime;
    /**
     * Object here, while NewsData.onTime is a String. A JSON number therefore becomes a Double
     * here but its text there.
     */
    @SerializedName("onTime")
    private Object onTime;
    @SerializedName("expertName")
    private Object expertName;
    /**
     * false both when the key is missing and when it is explicitly false.
     */
    @SerializedName("hasVideo")
    private boolean hasVideo;
    @SerializedName("imageID")
    private int imageID;
    /**
     * A String here but an Object in ImageData and CurrentContent, so a JSON object or array under
     * this key makes Gson throw here, while those classes accept it.
     */
    @SerializedName("imageSlug")
    private String imageSlug;
    @SerializedName("sourceID")
    private int sourceID;
    @SerializedName("sourceName")
    private Object sourceName;
    @SerializedName("url")
    private Object url;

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

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public int getPageGroupID() {
        return pageGroupID;
    }

    public void setPageGroupID(int pageGroupID) {
        this.pageGroupID = pageGroupID;
    }

    public Object getPageGroupName() {
        return pageGroupName;
    }

    public void setPageGroupName(Object pageGroupName) {
        this.pageGroupName = pageGroupName;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getPageID() {
        return pageID;
    }

    public void setPageID(int pageID) {
        this.pageID = pageID;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public String getShortSlug() {
        return shortSlug;
    }

    public void setShortSlug(String shortSlug) {
        this.shortSlug = shortSlug;
    }

    public Object getNewSlug() {
        return newSlug;
    }

    public void setNewSlug(Object newSlug) {
        this.newSlug = newSlug;
    }

    public boolean isRedTitle() {
        return isRedTitle;
    }

    public void setRedTitle(boolean redTitle) {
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

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getImageSlug() {
        return imageSlug;
    }

    public void setImageSlug(String imageSlug) {
        this.imageSlug = imageSlug;
    }

    public int getSourceID() {
        return sourceID;
    }

    public void setSourceID(int sourceID) {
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

}

/**
 * Field-for-field the same as RelateNews, including the image data at two levels, but a distinct
 * type filled from the extendNews list. A change made to one class does not carry over to the
 * other.
 */
public class ExtendNews implements Serializable {

    @SerializedName("defaultImageFile")
    private String defaultImageFile;
    @SerializedName("imageFile")
    private String imageFile;
    /**
     * Same nested ImageData as in RelateNews, with field-name keys, and null when absent.
     */
    @SerializedName("image")
    private ImageData image;
    @SerializedName("pageGroupID")
    private int pageGroupID;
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
     * Object, typed by the JSON token as with RelateNews.newSlug.
     */
    @SerializedName("newSlug")
    private Object newSlug;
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

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public int getPageGroupID() {
        return pageGroupID;
    }

    public void setPageGroupID(int pageGroupID) {
        this.pageGroupID = pageGroupID;
    }

    public Object getPageGroupName() {
        return pageGroupName;
    }

    public void setPageGroupName(Object pageGroupName) {
        this.pageGroupName = pageGroupName;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getPageID() {
        return pageID;
    }

    public void setPageID(int pageID) {
        this.pageID = pageID;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public String getShortSlug() {
        return shortSlug;
    }

    public void setShortSlug(String shortSlug) {
        this.shortSlug = shortSlug;
    }

    public Object getNewSlug() {
        return newSlug;
    }

    public void setNewSlug(Object newSlug) {
        this.newSlug = newSlug;
    }

    public boolean isRedTitle() {
        return isRedTitle;
    }

    public void setRedTitle(boolean redTitle) {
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

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getImageSlug() {
        return imageSlug;
    }

    public void setImageSlug(String imageSlug) {
        this.imageSlug = imageSlug;
    }

    public int getSourceID() {
        return sourceID;
    }

    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }

    public Object getSourceName() {
        return sourceName;
    }

    public void setSourceName(Object sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Returns whatever Java type Gson chose for the url token: String, Double, Map, List or null.
     */
    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

}
}
