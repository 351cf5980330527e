/*
 * Refreshes the signed-in user's profile through a MemberDao and stores it in UserSession, then
 * asks the server whether an Android app update is available. The update response is parsed as
 * CheckUpdateData and returned.
 */
package com.renmetix.settv.dao;

import android.app.Activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.renmetix.settv.a.UserSession;
import com.renmetix.settv.b.HttpClient;
import com.renmetix.settv.dao.Category.CheckUpdateData;
import com.renmetix.settv.dao.Entity.UserProfileData;

import java.io.IOException;

public class CheckUpdateDao<T> extends BaseDao<T> {

    private MemberDao dao;
    private Activity activity;

    public CheckUpdateDao(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public T mapperJson() {
        try {

            dao = new MemberDao(activity, MemberDao.ApiType.Profile);
            Object o = dao.mapperJson();
            // If the profile request yields anything other than profile data, the session profile
            // is left as it was and the update check still runs.
            if (o instanceof UserProfileData) {
                UserSession.getInstance().setProfile(((UserProfileData) o));
            }
            String result = doSync(HttpClient.HttpMethod.GET, false, UserSession.getInstance().getToken(), "https://api.video-platform.example/v1/settings/update_app?os=android", null);

            DataCategorys = parse(isErr(result), new TypeReference<CheckUpdateData>() {
            }, false);

        } catch (IOException e) {
            // On an I/O failure from either request, the trace is printed and DataCategorys is
            // returned unchanged.
            e.printStackTrace();
        }

        return DataCategorys;
    }

}
