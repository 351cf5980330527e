/*
 * Maps a JSON news payload onto Java objects through Gson's @SerializedName bindings. The top
 * level holds five sections: two share the NowNewsData shape (a cell grid string plus a list of
 * NewsListData) and three share the StarsNews shape (a cell grid string plus a list of
 * ResultsListData). Gson leaves a field null when its key is absent from the JSON, so any getter
 * may return null.
 */
package com.belrenor.vdapi.model;

import com.renmetix.settv.api.model.NewsListData;
import com.renmetix.settv.api.model.ResultsListData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsSite implements Serializable {

    /**
     * Both now_news and hot_news deserialize into the same NowNewsData type, so any change to that
     * class alters both sections.
     */
    @SerializedName("now_news")
    private NowNewsData nowNewsData;

    @SerializedName("hot_news")
    private NowNewsData hotNewsData;

    /**
     * The three stars_news keys differ only by suffix and map to separate fields of one shared
     * StarsNews type.
     */
    @SerializedName("stars_news_17")
    private StarsNews starsNews17;

    @SerializedName("stars_news_45")
    private StarsNews starsNews45;

    @SerializedName("stars_news_46")
    private StarsNews starsNews46;

    public NowNewsData getNowNewsData() {
        return nowNewsData;
    }

    public void setNowNewsData(NowNewsData nowNewsData) {
        this.nowNewsData = nowNewsData;
    }

    public NowNewsData getHotNewsData() {
        return hotNewsData;
    }

    public void setHotNewsData(NowNewsData hotNewsData) {
        this.hotNewsData = hotNewsData;
    }

    public StarsNews getStarsNews17() {
        return starsNews17;
    }

    public void setStarsNews17(StarsNews starsNews17) {
        this.starsNews17 = starsNews17;
    }

    public StarsNews getStarsNews45() {
        return starsNews45;
    }

    public void setStarsNews45(StarsNews starsNews45) {
        this.starsNews45 = starsNews45;
    }

    public StarsNews getStarsNews46() {
        return starsNews46;
    }

    public void setStarsNews46(StarsNews starsNews46) {
        this.starsNews46 = starsNews46;
    }

    /**
     * Declared as a non-static inner class, so every instance is bound to an enclosing NewsSite
     * object.
     */
    public class NowNewsData implements Serializable {

        @SerializedName("cell_grid")
        private String cell_grid;   //News or HotNews Cell Grid

        /**
         * The JSON key newsList differs from the field name, so the field can be renamed freely
         * but changing this annotation breaks the mapping.
         */
        @SerializedName("newsList")
        private ArrayList<NewsListData> nowNewsList;

        public String getCell_grid() {
            return cell_grid;
        }

        public void setCell_grid(String cell_grid) {
            this.cell_grid = cell_grid;
        }

        public ArrayList<NewsListData> getNowNewsList() {
            return nowNewsList;
        }

        public void setNowNewsList(ArrayList<NewsListData> nowNewsList) {
            this.nowNewsList = nowNewsList;
        }
    }

    public class StarsNews implements Serializable {

        @SerializedName("cell_grid")
        private String cell_grid;   //StarsNews17 or 45/46 Cell Grid

        /**
         * Bound to the JSON key results, whereas the list in NowNewsData uses newsList.
         */
        @SerializedName("results")
        private ArrayList<ResultsListData> resultsList;

        public String getCell_grid() {
            return cell_grid;
        }

        public void setCell_grid(String cell_grid) {
            this.cell_grid = cell_grid;
        }

        public ArrayList<ResultsListData> getResultsList() {
            return resultsList;
        }

        public void setResultsList(ArrayList<ResultsListData> resultsList) {
            this.resultsList = resultsList;
        }
    }
}
