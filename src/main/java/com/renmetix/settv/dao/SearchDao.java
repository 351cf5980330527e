/*
 * Runs a text search and returns either the full result set or one category of it, as chosen by
 * the SearchApiType. The caller must set params with setParams first: params[0] is the search term
 * and, for a single category, params[1] is the offset. The reply is mapped into SearchData and
 * then trimmed or narrowed before it is returned.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient.HttpMethod;
import com.renmetix.settv.c.IntentExtras;
import com.renmetix.settv.dao.Category.SearchData;
import com.renmetix.settv.dao.Category.SearchStarData;

import java.io.IOException;
import java.net.URLEncoder;

public class SearchDao<T> extends BaseDao<T> {
    public enum SearchApiType {
        All, star, programme, event, episode
    }

    public SearchDao(Activity c, SearchApiType type) {
        super(c);
        apiType = type;
    }


    private SearchApiType apiType;
    private String[] params;

    @Override
    public T mapperJson() {
        try {
            switch (apiType) {
                case All: {
                    // The term is URL-encoded, e.g. "a b" becomes "a+b"; All always starts at
                    // offset 0 and sends no options filter.
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/search?search_term=" + URLEncoder.encode(params[0], "UTF-8") + "&offset=0&limit=" + IntentExtras.pageLimit, null)), new TypeReference<SearchData>() {
                    }, false);
                }
                break;
                case star:case programme:case event:case episode: {
                    // The enum name is sent as the filter, e.g. star gives options=star, with
                    // paging starting from params[1].
                    DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/search?search_term=" + URLEncoder.encode(params[0], "UTF-8") + "&offset=" + params[1] + "&limit=" + IntentExtras.pageLimit + "&options=" + apiType, null)), new TypeReference<SearchData>() {
                    }, false);
                }
                break;
            }

            if(DataCategorys instanceof SearchData){
                switch (apiType){
                    case All:{
                        ((SearchData) DataCategorys).getEpisode().clear();
                    }break;
                    case star:{
                        // Each single-category search keeps only its matching list, wrapped in
                        // SearchStarData.
                        DataCategorys = new SearchStarData(((SearchData) DataCategorys).getStar());
                    }break;
                    case programme:{
                        DataCategorys = new SearchStarData(((SearchData) DataCategorys).getProgramme());
                    }break;
                    case event:{
                        DataCategorys = new SearchStarData(((SearchData) DataCategorys).getEvent());
                    }break;
                    case episode:{
                        DataCategorys = new SearchStarData(((SearchData) DataCategorys).getEpisode());
                    }break;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return DataCategorys;
    }

    /**
     * Returns this so a call can be chained into mapperJson.
     */
    public SearchDao setParams(String... strings) {
        params = strings;
        return this;
    }
}
