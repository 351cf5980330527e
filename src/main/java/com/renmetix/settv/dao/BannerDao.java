/*
 * Reports a click on one highlight banner by sending a GET to that banner's click endpoint with
 * the session token. The response passes through isErr into DataCategorys, but mapperJson returns
 * null in every case.
 */
package com.renmetix.settv.dao;

import android.content.Context;

import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient;

import java.io.IOException;

public class BannerDao<T> extends BaseDao<T> {

    /**
     * Banner id that forms the path segment before /click.
     */
    private int id;
    public BannerDao(Context context, int id) {
        super(context);
        this.id = id;
    }

    @Override
    public T mapperJson() {
        try {
            String result = doSync(HttpClient.HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/highlight_banners/" + id + "/click", "{}");
            DataCategorys = isErr(result);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
