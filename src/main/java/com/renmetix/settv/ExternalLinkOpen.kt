package com.renmetix.settv

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import com.renmetix.settv.common.Logger

/**
 * Opens the link of its VIEW intent (a push, an overlay ad, a news ad) outside the app, in the
 * browser or the app that handles it, and closes. KEY_FROM names the screen that opened it.
 */
class ExternalLinkOpen : Activity() {

    companion object {
        const val KEY_FROM = "from"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data
        Logger.i("ExternalLinkOpen", "open $link from ${intent.getStringExtra(KEY_FROM)}")
        if (link != null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Logger.e("ExternalLinkOpen", "no app opens $link")
            }
        }
        finish()
    }
}
