/*
 * Holds small Activity and click helpers; the double-click guard keeps one timestamp shared by all
 * callers.
 */
package com.renmetix.settv.Common

import android.app.Activity
import android.content.Intent

class UpdateUtilsKt {

    inline fun <reified T: Activity> Activity.newIntent() {
        startActivity(Intent(this@newIntent, T::class.java))
    }

    companion object {
        private var lastClickTime: Long = 0

        fun <T> ifNotNull(vararg obj: T?): Boolean {
            obj.forEach { if (it == null) return false }
            return true
        }

        fun isFastDoubleClick(): Boolean {
            val time = System.currentTimeMillis()
            val timeD = time - lastClickTime
            // Clicks 1–799 ms after the last accepted one count as double and leave the timestamp
            // unchanged, e.g. last 1000, now 1500 gives 500, so true.
            return if (1L <= timeD && 799L >= timeD) {
                true
            } else {
                lastClickTime = time
                false
            }
        }

    }
}
