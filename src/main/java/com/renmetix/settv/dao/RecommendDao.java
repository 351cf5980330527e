/*
 * Builds a RecommendData for one episode from two requests: later episodes of the same programme
 * become related items, and other episodes sharing its tags become extension items. A failure in
 * the first request is caught on its own so the tag search still runs. Only the final
 * RecommendData is returned.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient.HttpMethod;
import com.renmetix.settv.dao.Category.RecommendData;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.RecommendEpgItem;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedList;

public class RecommendDao<T> extends BaseDao<T> {

    private EpgItem epgItem;

    public RecommendDao(Activity c, EpgItem item) {
        super(c);
        epgItem = item;
    }

    @Override
    public T mapperJson() {
        try {
            RecommendData recommendData = new RecommendData();
            try {
                // Asks for three episodes of the same type starting after this one, e.g. episode 7
                // gives offset_episodes_number=8.
                DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/programmes/" + epgItem.getProgramme_id() + "/episodes?episode_type=" + epgItem.getEpisode_type() + "&limit=3&sort=-episode_number&offset_episodes_number=" + (epgItem.getEpisode_number() + 1), null)), new TypeReference<LinkedList<EpgItem>>() {
                }, false);
                if (DataCategorys instanceof LinkedList) {
                    recommendData.setRelatedItems((LinkedList<EpgItem>) DataCategorys);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String tags = "";
            // Joins at most the first five tags with commas, e.g. a,b,c,d,e,f gives "a,b,c,d,e";
            // an empty first tag lets the next tag start the list.
            for (int i = 0; i < epgItem.getTags().length; i++) {
                if (tags.isEmpty()) {
                    tags = epgItem.getTags()[i];
                } else if (i < 5) {
                    tags += "," + epgItem.getTags()[i];
                }
            }

            // The joined tags are URL-encoded so commas and spaces survive in the query; up to 16
            // matches are requested.
            DataCategorys = parse(isErr(doSync(HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.example/v1/episodes?tags=" + URLEncoder.encode(tags, "UTF-8") + "&limit=16", null)), new TypeReference<LinkedList<RecommendEpgItem>>() {
            }, false);

            if (DataCategorys instanceof LinkedList) {
                recommendData.setExtensionItems((LinkedList<RecommendEpgItem>) DataCategorys);
            }

            DataCategorys = recommendData;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return DataCategorys;
    }
}
