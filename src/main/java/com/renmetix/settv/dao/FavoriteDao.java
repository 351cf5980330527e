/*
 * Handles the user's watch-later list and watch history: it lists each of them, adds an episode to
 * watch later, and deletes an episode from either. The request kind is fixed at construction.
 * setEpisodeID and setOffset must be called before mapperJson for the requests that read them.
 * List responses are wrapped in EpgData. Delete responses keep the isErr result and, when its
 * status code is 0, the deleted episode id is recorded on it.
 */
package com.renmetix.settv.dao;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.FormDataEncoder;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.c.IntentExtras;
import com.renmetix.settv.dao.Category.EpgData;
import com.renmetix.settv.dao.Category.WatchlaterData;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.Entity.ResponseErr;

import java.io.IOException;
import java.util.LinkedList;

public class FavoriteDao<T> extends BaseDao<T> {

    private FavoriteApiType Type;
    /**
     * Paging start, read only by the Watchlater list; the history request has no offset.
     */
    private int offset;

    public FavoriteDao(Context context, FavoriteApiType type) {
        super(context);
        Type = type;
    }

    /**
     * Episode to add or delete; it stays 0 unless setEpisodeID is called.
     */
    private int episodeID;


    public FavoriteDao setEpisodeID(int episodeID) {
        this.episodeID = episodeID;
        return this;
    }

    public FavoriteDao setOffset(int offset) {
        this.offset = offset;
        return this;
    }


    /**
     * Builds the form body holding episode_id. Both DELETE requests send it as well as the add
     * request.
     */
    private String makePostDataByAddWatchlater() {

        return FormDataEncoder.encode("episode_id", episodeID);
    }

    @Override
    public T mapperJson() {
        try {
            switch (Type) {
                case Watchlater:

                    // Offset comes from setOffset and the page length is IntentExtras.PAGE_SIZE.
                    String result = doSync(HttpClient.HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/watchlater?offset=" + offset + "&limit=" + IntentExtras.PAGE_SIZE, null);
                    DataCategorys = parse(isErr(result), new TypeReference<LinkedList<EpgItem>>() {
                    }, false);

                    if (DataCategorys instanceof LinkedList) {
                        DataCategorys = new EpgData((LinkedList<EpgItem>) DataCategorys);
                    }
                    break;
                case AddWatchlater:  //新增收藏

                    String result2 = doSync(HttpClient.HttpMethod.POST, false, UserSession.getInstance().getToken(),
                            "https://api.video-platform.example/v1/watchlater", makePostDataByAddWatchlater());
                    DataCategorys = parse(isErr(result2), new TypeReference<WatchlaterData>() {
                    }, false);
                    break;

                case DeletefromWatchlater:

                    String result3 = doSync(HttpClient.HttpMethod.DELETE, false, UserSession.getInstance().getToken(),
                            "https://api.video-platform.example/v1/watchlater/" + episodeID, makePostDataByAddWatchlater());
                    DataCategorys = isErr(result3);
                    // Status code 0 is treated as success here, and only then is the episode id
                    // stored on the result.
                    if (DataCategorys instanceof ResponseErr) {
                        if (((ResponseErr) DataCategorys).getStatus_code() == 0) {
                            ((ResponseErr) DataCategorys).setEpgId(episodeID);
                        }
                    }
                    break;

                case WatchHistory:

                    // History has no offset and asks for three pages' worth at once, for example
                    // 60 items when PAGE_SIZE is 20.
                    String result4 = doSync(HttpClient.HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/watchhistory?limit=" + IntentExtras.PAGE_SIZE * 3, null);
                    DataCategorys = parse(isErr(result4), new TypeReference<LinkedList<EpgItem>>() {
                    }, false);

                    if (DataCategorys instanceof LinkedList) {
                        DataCategorys = new EpgData((LinkedList<EpgItem>) DataCategorys);
                    }
                    break;
                case DeletefromWatchHistory:

                    String result5 = doSync(HttpClient.HttpMethod.DELETE, false, UserSession.getInstance().getToken(),
                            "https://api.video-platform.example/v1/watchhistory/" + episodeID, makePostDataByAddWatchlater());
                    DataCategorys = isErr(result5);
                    if (DataCategorys instanceof ResponseErr) {
                        if (((ResponseErr) DataCategorys).getStatus_code() == 0) {
                            ((ResponseErr) DataCategorys).setEpgId(episodeID);
                        }
                    }
                    break;

            }
        } catch (IOException e) {
            // On an I/O failure the trace is printed and DataCategorys keeps its earlier value.
            e.printStackTrace();
        }

        return DataCategorys;
    }


    public enum FavoriteApiType {
        WatchHistory,
        DeletefromWatchHistory,
        DeletefromWatchlater,
        Watchlater,
        AddWatchlater,

    }
}
