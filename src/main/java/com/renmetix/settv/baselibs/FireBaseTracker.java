/*
 * Sends analytics events to Firebase through a lazily created singleton. Tracker reads the event
 * name first, then an action and an optional label, packs them into a Bundle and logs the event.
 * The FirebaseAnalytics instance is fetched on the first call that has a non-null context and is
 * reused after that.
 */
package com.renmetix.settv.baselibs;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renmetix.settv.Common.LogUtils;

public class FireBaseTracker {

    private static final String TAG = FireBaseTracker.class.getSimpleName();
    private static FireBaseTracker mFireBaseTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static FireBaseTracker getInstance() {
        if (mFireBaseTracker == null) {
            mFireBaseTracker = new FireBaseTracker();
        }
        return mFireBaseTracker;
    }

    /**
     * params: [Category, action] or [Category, action, label]
     */

    public void Tracker(Context context, String... params) {
        // With a null context and no earlier instance, the call does nothing.
        if (mFirebaseAnalytics == null && context != null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();

            // At least two params are needed, since params[1] is read on both branches. A third
            // becomes both the label and CONTENT_TYPE, and any beyond three are ignored.
            if (params.length > 2) {
                LogUtils.log(TAG, "FireBaseTracker: category: " + params[0] + " action: " + params[1]
                        + " label: " + params[2]);
                bundle.putString("action", params[1]);
                bundle.putString("label", params[2]);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, params[2]);
            } else {
                LogUtils.log(TAG, "FireBaseTracker: category: " + params[0] + " action: " + params[1]);
                bundle.putString("action", params[1]);
            }

            mFirebaseAnalytics.logEvent(params[0], bundle);

        }
    }
}
