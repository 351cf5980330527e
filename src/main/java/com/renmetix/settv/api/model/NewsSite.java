/*
 * Maps a news-page JSON reply onto typed sections through Gson's SerializedName keys. hot_news and
 * now_news share the NowNewsData shape, and stars_news_17, stars_news_45 and stars_news_46 share
 * the StarsNews shape. Each section pairs a cell_grid string with a list of entries.
 */
package com.renmetix.settv.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsSite implements Serializable {

    /**
     * A key missing from the JSON leaves its field null, so callers check each section before use.
     */
    @SerializedName("hot_news")
    private NowNewsData hotNewsData;
    /**
     * The numeric suffixes of the keys are carried into the field names as they stand.
     */
    @SerializedName("stars_news_17")
    private StarsNews starsNews17;
    @SerializedName("stars_news_45")
    private StarsNews starsNews45;
    @SerializedName("stars_news_46")
    private StarsNews starsNews46;
    @SerializedName("now_news")
    private NowNewsData nowNewsData;

    public NowNewsData getHotNewsData() {
        return hotNewsData;
    }

    public NowNewsData getNowNewsData() {
        return nowNewsData;
    }

    public StarsNews getStarsNews17() {
        return starsNews17;
    }

    public StarsNews getStarsNews45() {
        return starsNews45;
    }

    public StarsNews getStarsNews46() {
        return starsNews46;
    }

    public void setHotNewsData(NowNewsData hotNewsData) {
        this.hotNewsData = hotNewsData;
    }

    public void setNowNewsData(NowNewsData nowNewsData) {
        this.nowNewsData = nowNewsData;
    }

    public void setStarsNews17(StarsNews starsNews17) {
        this.starsNews17 = starsNews17;
    }

    public void setStarsNews45(StarsNews starsNews45) {
        this.starsNews45 = starsNews45;
    }

    public void setStarsNews46(StarsNews starsNews46) {
        this.starsNews46 = starsNews46;
    }

    /**
     * One star-news section, whose entries are read from the JSON key results.
     */
    public class StarsNews implements Serializable {

        @SerializedName("cell_grid")
        private String cell_grid;
        /**
         * An absent results key leaves the list null rather than empty.
         */
        @SerializedName("results")
        private ArrayList<ResultsListData> resultsList;

        public String getCell_grid() {
            return cell_grid;
        }

        public ArrayList<ResultsListData> getResultsList() {
            return resultsList;
        }

        public void setCell_grid(String cell_grid) {
            this.cell_grid = cell_grid;
        }

        public void setResultsList(ArrayList<ResultsListData> resultsList) {
            this.resultsList = resultsList;
        }
    }

    public class NowNewsData implements Serializable {

        @SerializedName("cell_grid")
        private String cell_grid;
        /**
         * This section reads its list from the camel-case key newsList, unlike the results key
         * used by StarsNews.
         */
        @SerializedName("newsList")
        private ArrayList<NewsListData> nowNewsList;

        public String getCell_grid() {
            return cell_grid;
        }

        public ArrayList<NewsListData> getNowNewsList() {
            return nowNewsList;
        }

        public void setCell_grid(String cell_grid) {
            this.cell_grid = cell_grid;
        }

        public void setNowNewsList(ArrayList<NewsListData> nowNewsList) {
            this.nowNewsList = nowNewsList;
        }
    }
}
