package com.renmetix.settv.common

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.renmetix.settv.R
import com.renmetix.settv.mqtt.MqttManager

/**
 * The count-down shown over a live player before the live show starts. The host (a fragment, a
 * list row, an activity or a view) holds the views vCountDownLayout, vCountDownView (a
 * CountdownView) and vCountDownImage.
 */
class CountDownViewUtil<T>(val host: T, val activity: Activity?) {

    private val root: View?
        get() = when (host) {
            is Fragment -> host.view
            is RecyclerView.ViewHolder -> host.itemView
            is Activity -> host.window.decorView
            is View -> host
            else -> null
        }

    /**
     * True while start_time is still ahead of server_time: the count-down layout shows, with the
     * clock when showCountDown and the cover image when showImage; at the end the layout hides
     * and endListener is told. Otherwise the layout hides and the result is false.
     */
    fun LiveCountDownCheck(
        start_time: String?,
        server_time: String?,
        showCountDown: Boolean,
        imageUrl: String?,
        showImage: Boolean,
        endListener: CountdownView.OnCountdownEndListener?
    ): Boolean {
        val layout = root?.findViewById<View>(R.id.vCountDownLayout)
        val countdownView = root?.findViewById<CountdownView>(R.id.vCountDownView)
        val image = root?.findViewById<ImageView>(R.id.vCountDownImage)
        val time = DateFormatUtils.dateFormat(start_time, server_time)
        if (time <= 0) {
            countdownView?.stop()
            layout?.visibility = View.GONE
            return false
        }
        // the live item's own count-down, which MQTT updates may shorten
        MqttManager.getInstance(activity)?.countDownTime = time
        layout?.visibility = View.VISIBLE
        if (image != null) {
            if (showImage && activity != null) {
                ImageController.setImage(activity, imageUrl, image)
                image.visibility = View.VISIBLE
            } else {
                image.visibility = View.GONE
            }
        }
        countdownView?.visibility = if (showCountDown) View.VISIBLE else View.GONE
        countdownView?.setOnCountdownEndListener { cv ->
            layout?.visibility = View.GONE
            endListener?.onEnd(cv)
        }
        countdownView?.start(time)
        return true
    }
}
