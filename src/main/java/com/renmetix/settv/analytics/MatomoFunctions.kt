/*
 * Sends analytics hits to a Matomo tracker, telling Firebase first. All senders share one tracker
 * in mPiwikTracker, which getPiwikTracker builds on first need from the configuration's
 * TRACKER_URL; once built, it keeps that address even if the configuration changes. When no
 * tracker can be built, a sender still reaches Firebase but skips the Matomo hit. The member-id,
 * version and Keycloak helpers all go through sendMatomoEvent, and the nested Tracker object maps
 * the older static calls onto sendPiwikEvent and sendScreenView.
 */
package com.renmetix.settv.analytics

import android.app.Activity
import android.content.Context
import com.renmetix.settv.api.APIConfig
import com.renmetix.settv.baselibs.FireBaseTracker
import com.renmetix.settv.common.Logger
import java.net.MalformedURLException
import org.piwik.sdk.Piwik
import org.piwik.sdk.Tracker as PiwikTracker
import org.piwik.sdk.TrackerConfig
import org.piwik.sdk.extra.TrackHelper

/**
 * Matomo (formerly Piwik) analytics, each hit also sent to Firebase. The tracker sends to the
 * configuration's TRACKER_URL.
 */
object MatomoFunctions {
        private val TAG = javaClass.simpleName

        /**
         * Stays null after a failed build, so the next getPiwikTracker call tries again; setting
         * it to null makes the next call build a new one.
         */
        var mPiwikTracker: PiwikTracker? = null
        /**
         * A getter read on each build attempt, so a tracker built before loadConfig succeeds gets
         * an empty address.
         */
        private val apiUrl : String
            get() = APIConfig.configSettingURL?.TRACKER_URL ?: ""
        private val trackerName : String = "Piwik Track"
        private val strPlayer : String = "player"

        /**
         * Synchronized so that two threads asking at once cannot both build a tracker; every later
         * caller gets the first one built.
         */
        @Synchronized
        fun getPiwikTracker(context: Context): PiwikTracker? {
            Logger.log(TAG,"===== getPiwikTracker =====")
            if (mPiwikTracker != null) {
                return mPiwikTracker
            } else {
                // initialize the tracker
                try {
                    // On MalformedURLException the field stays null and the method returns null.
                    mPiwikTracker = Piwik.getInstance(context).newTracker(TrackerConfig(apiUrl, 8, trackerName))
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    Logger.log(TAG,"====== Url is Malformed =======")
                }

            }

            return mPiwikTracker
        }

        /**
         * A value of -1 sends no event value; any other int is sent as a float, so 30 becomes
         * 30.0f.
         */
        fun sendPiwikEvent(context: Context, action: String, path: String, value: Int) {

            // Firebase gets the action and path even when no Matomo tracker can be built.
            FireBaseTracker.getInstance().Tracker(context, action, path)

            Logger.log(TAG,"===== sendPiwikEvent =====")
            Logger.log(TAG,"===== action =====: $action")
            Logger.log(TAG,"===== value =====: $value")

            val tracker = getPiwikTracker(context)

            if (tracker != null) {
                val builder = TrackHelper.track()
                        .event(strPlayer, action)
                        .path(path)
                // -1 means no event value
                if (value != -1)
                    builder.value(value.toFloat())
                builder.with(tracker)
            }
        }

        /**
         * Sends a screen view keyed by path, with the title as its title.
         */
        fun sendScreenView(context: Context, title: String, path: String){
            FireBaseTracker.getInstance().Tracker(context, title, path)

            Logger.log(TAG,"===== sendScreenView =====")
            Logger.log(TAG,"===== title: ===== $title")
            Logger.log(TAG,"===== path: ===== $path")

            val tracker = getPiwikTracker(context)
            if (tracker != null) {
                TrackHelper.track()
                        .screen(path)
                        .title(title)
                        .with(tracker)
            }

        }

    /**
     * An event of the given category. A numeric value is the event's value; any other non-empty
     * value (a link, say) is sent as the event's address.
     */
    fun sendMatomoEvent(context: Context, category: String, action: String, name: String?, value: String?) {
        // A null name reaches Firebase as an empty string but Matomo as null.
        FireBaseTracker.getInstance().Tracker(context, category, action, name ?: "")
        val tracker = getPiwikTracker(context) ?: return
        val builder = TrackHelper.track().event(category, action).name(name)
        // For example, "12" parses to 12.0 and becomes the event value; "video/5" does not parse
        // and becomes the path; null or "" adds neither.
        val number = value?.toFloatOrNull()
        if (number != null) {
            builder.value(number)
        } else if (!value.isNullOrEmpty()) {
            builder.path(value)
        }
        builder.with(tracker)
    }

    fun sendMatomoScreenView(context: Context, title: String, path: String) {
        sendScreenView(context, title, path)
    }

    /** The app's version, sent once at start. */
    fun sendMatomoVersionName(activity: Activity) {
        val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        // The empty value adds neither a number nor a path, and a null versionName is sent as an
        // empty name.
        sendMatomoEvent(activity, "App版本", "Android", versionName ?: "", "")
    }

    fun sendMemberId(context: Context, memberId: String?) {
        sendMatomoEvent(context, "會員", "會員編號", memberId, "")
    }

    fun sendMatomoKeycloakId(activity: Activity, keycloakId: String?) {
        sendMatomoEvent(activity, "會員", "Keycloak編號", keycloakId, "")
    }

    /** The older callers' names: an event in the "player" category, and a screen view. */
    object Tracker {
        @JvmStatic
        fun track(context: Context, action: String, url: String) {
            // -1 is sendPiwikEvent's marker for no value, so these events carry only an action and
            // a path.
            sendPiwikEvent(context, action, url, -1)
        }

        @JvmStatic
        fun trackScreen(context: Context, title: String, url: String) {
            sendScreenView(context, title, url)
        }
    }
}
