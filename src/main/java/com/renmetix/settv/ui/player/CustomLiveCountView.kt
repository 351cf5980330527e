/*
 * Inflates a live badge layout into this RelativeLayout and passes its label, group, people icon
 * and count text to OldResizeUI for padding, margins, sizing and text size, then starts an endless
 * opacity pulse on the label. Callers update the viewer number later through setPeopleCount.
 */
package com.renmetix.settv.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renmetix.settv.common.OldResizeUI
import com.renmetix.settv.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class CustomLiveCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_live_view_count, this, true)
        val layout = OldResizeUI(context)
        layout.setPadding(findViewById<TextView>(R.id.live_text), 10, 5, 10, 5)
        layout.setTextSize(findViewById<TextView>(R.id.live_text))
        layout.setMargins(findViewById<RelativeLayout>(R.id.live_view_count_group), 5, 0, 0, 0)
        layout.setOnSize(findViewById<ImageView>(R.id.live_view_people_icon), 5, 0, 0, 0)
        layout.setMargins(findViewById<TextView>(R.id.live_view_count), 5, 0, 5, 0)
        layout.setTextSize(findViewById<TextView>(R.id.live_view_count))
        // Runs after inflation because it looks up live_text.
        initAnimation()
    }

    fun initAnimation() {
        // Fades between 70% and full opacity, 800 ms each way, so one pulse takes 1600 ms.
        val fadeIn = AlphaAnimation(0.7f, 1.0f)
        fadeIn.duration = 800L
        fadeIn.repeatCount = Animation.INFINITE
        fadeIn.repeatMode = Animation.REVERSE
        val view = findViewById<TextView>(R.id.live_text)
        // Calling initAnimation again replaces the label's current animation with a new one.
        view.animation = fadeIn
        fadeIn.start()
    }

    fun setPeopleCount(count: Int) {
        // Does nothing if the inflated layout has no live_view_count.
        if (findViewById<TextView?>(R.id.live_view_count) != null) {
            val view = findViewById<TextView>(R.id.live_view_count)
            // Shown as plain digits without grouping, e.g. 1234 becomes "1234".
            view.text = java.lang.String.valueOf(count)
        }
    }
}
