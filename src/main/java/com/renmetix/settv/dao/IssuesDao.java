/*
 * Fetches the list of issues with the session token, parses it into IssuesItem entries, and wraps
 * a parsed list in IssuesData before returning it.
 */
package com.renmetix.settv.dao;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.dao.Category.IssuesData;
import com.renmetix.settv.dao.Entity.IssuesItem;

import java.io.IOException;
import java.util.LinkedList;

public class IssuesDao<T> extends BaseDao<T> {
    private String[] params;

    public IssuesDao(Context context) {
        super(context);
    }

    @Override
    public T mapperJson() {
        try {

            String result;
            result = doSync(HttpClient.HttpMethod.GET, true, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/issues", null);

            DataCategorys = parse(isErr(result), new TypeReference<LinkedList<IssuesItem>>() {}, false);
            // Any other value from parse is returned as it is.
            if (DataCategorys instanceof LinkedList) {
                DataCategorys = new IssuesData<IssuesItem>((LinkedList<IssuesItem>) DataCategorys);
            }

        } catch (IOException e) {
            // On an I/O failure the trace is printed and DataCategorys is returned unchanged.
            e.printStackTrace();
        }


        return DataCategorys;
    }

    /**
     * Stores the given values and returns this so the call can be chained.
     */
    public IssuesDao setParams(String... params) {
        this.params = params;

        return this;
    }
}
