/*
 * Keeps a lazily created object in a static field, returned by getInstance, that takes a reference
 * id, a client id and one of four ApiType event kinds.
 */
package com.renmetix.settv.Retrofit;

public class APIVideoCount {

    private static final String TAG = APIVideoCount.class.getSimpleName();

    public static enum ApiType {
        IMPRESSION,
        VIEWCOUNT,
        AD_MODE_BEGIN,
        AD_MODE_COMPLETE
    }

    private static APIVideoCount mApiVideoCount;

    public static APIVideoCount getInstance() {

        if (mApiVideoCount == null) {
            mApiVideoCount = new APIVideoCount();
        }

        return mApiVideoCount;
    }

    public void sendVideoViewCount(String ref_id, String ga_client_id, final ApiType apiType) {
    }
}
