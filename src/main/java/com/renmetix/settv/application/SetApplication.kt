/*
 * Runs once per process. onCreate stores the instance, starts the SDKs and then registers
 * lifecycle callbacks that count started activities to keep mIsBackground.
 */
package com.renmetix.settv.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp

/**
 * The app's Application: starts the SDKs the screens use (Facebook, Firebase from the
 * google_app_id settings in strings.xml) and keeps mIsBackground, true while no activity of the
 * app is started.
 */
class SetApplication : Application() {

    companion object {
        /**
         * Null until onCreate sets it, so getInstance gives null before then.
         */
        private var instance: SetApplication? = null

        @JvmStatic
        fun getInstance(): SetApplication? {
            return instance
        }

        /**
         * JvmField exposes it to Java as a plain static field. It starts true because no activity
         * has started yet.
         */
        @JvmField
        var mIsBackground: Boolean = true
    }

    /**
     * Changed only by the callbacks below, which run on the main thread. When moving between
     * screens, Android starts the new activity before stopping the old one, so the count goes 1,
     * 2, 1 and mIsBackground stays false.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this

        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        FirebaseApp.initializeApp(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                mIsBackground = false
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                mIsBackground = startedActivities <= 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
