package com.renmetix.settv.Common

import android.content.Context
import com.renmetix.settv.baselibs.FireBaseTracker
import java.net.MalformedURLException
import org.piwik.sdk.Piwik
import org.piwik.sdk.Tracker
import org.piwik.sdk.TrackerConfig
import org.piwik.sdk.extra.TrackHelper

class PiwikFunctions {

    companion object PiwikFunctions {
        private val TAG = javaClass.simpleName

        var mPiwikTracker: Tracker? = null
        private val apiUrl : String = "https://tracking.example/analytics/piwik.php"
        private val trackerName : String = "Piwik Track"
        private val strPlayer : String = "player"

        /**
         * Synchronized so concurrent first calls create one tracker. If the URL is malformed, this
         * returns null and the next call tries again.
         */
        @Synchronized
        fun getPiwikTracker(context: Context): Tracker? {
            LogUtils.log(TAG,"===== getPiwikTracker =====")
            if (mPiwikTracker != null) {
                return mPiwikTracker
            } else {
                // initialize the tracker
                try {
                    mPiwikTracker = Piwik.getInstance(context).newTracker(TrackerConfig(PiwikFunctions.apiUrl, 8, PiwikFunctions.trackerName))
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    LogUtils.log(TAG,"====== Url is Malformed =======")
                }

            }

            return mPiwikTracker
        }

        fun sendPiwikEvent(context: Context, action: String, path: String, value: Int) {

            // Firebase is notified before the Piwik check, so it still receives events when no
            // Piwik tracker could be created.
            FireBaseTracker.getInstance().Tracker(context, action, path)

            LogUtils.log(TAG,"===== sendPiwikEvent =====")
            LogUtils.log(TAG,"===== action =====: $action")
            LogUtils.log(TAG,"===== value =====: $value")

            val tracker = getPiwikTracker(context)

            if (tracker != null) {
                // Every event goes in the "player" category, with action as the event action.
                val builder = TrackHelper.track()
                        .event(PiwikFunctions.strPlayer, action)
                        .path(path)
                // -1 means no event value
                if (value != -1)
                    builder.value(value.toFloat())
                // Nothing is recorded until with() attaches the built event to the tracker.
                builder.with(tracker)
            }
        }

        fun sendScreenView(context: Context, title: String, path: String){
            // As with events, the Firebase call runs even when the Piwik tracker is null.
            FireBaseTracker.getInstance().Tracker(context, title, path)

            LogUtils.log(TAG,"===== sendScreenView =====")
            LogUtils.log(TAG,"===== title: ===== $title")
            LogUtils.log(TAG,"===== path: ===== $path")

            val tracker = getPiwikTracker(context)
            if (tracker != null) {
                TrackHelper.track()
                        .screen(path)
                        .title(title)
                        .with(tracker)
            }

        }
    }

}
