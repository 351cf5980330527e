/*
 * Shows a single banner ad on its own screen. onCreate inflates the layout, starts loading the ad
 * and then attaches a listener. The listener reveals the banner container when loading succeeds,
 * or hides it and closes the activity when loading fails. The close button also finishes the
 * activity, whatever the ad's state. The views are looked up lazily, so they must not be touched
 * before setContentView has run.
 */
package com.renmetix.settv.ui.newssite.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.renmetix.settv.Common.LogUtils
import com.renmetix.settv.R

class BannerAdActivity : AppCompatActivity()  {
    val TAG = "BannerAdActivity"
    /**
     * Built once when the activity is constructed and used for the single load in onCreate.
     */
    val adRequest = PublisherAdRequest.Builder().build()

    /**
     * The !! throws when the inflated layout has no view with this id.
     */
    private val banner_ad by lazy { findViewById<PublisherAdView>(R.id.banner_ad)!! }
    private val banner_ad_relay by lazy { findViewById<RelativeLayout>(R.id.banner_ad_relay)!! }
    private val close_btn by lazy { findViewById<ImageView>(R.id.close_btn)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner_ad)

        banner_ad.loadAd(adRequest)
        // Logs whether the request is still in flight right after loadAd returns.
        LogUtils.log(TAG, " banner_ad = " + banner_ad.isLoading)
        banner_ad.adListener = object : AdListener() {
            override fun onAdLoaded() {
                LogUtils.log(TAG, " onAdLoaded = ")
                banner_ad_relay.visibility = View.VISIBLE
            }

            // Codes 0 to 3 each add their own log line, any other code gets only the first line,
            // and finish runs in every case.
            override fun onAdFailedToLoad(errorCode: Int) {
                LogUtils.log(TAG, " onAdFailedToLoad = $errorCode")
                banner_ad_relay.visibility = View.GONE
                if (errorCode == 0) {
                    LogUtils.log(TAG, " 內部發生的一些錯誤 廣告沒回應")
                } else if (errorCode == 1) {
                    LogUtils.log(TAG, " 失敗的id")
                } else if (errorCode == 2) {
                    LogUtils.log(TAG, " 成功的id 但是網路有問題 ")
                } else if (errorCode == 3) {
                    LogUtils.log(TAG, " 成功的id 但是目前沒廣告")
                }
                finish()
            }

            // This and the remaining callbacks only log and change no state.
            override fun onAdOpened() {
                LogUtils.log(TAG, " onAdOpened = ")

            }

            override fun onAdClicked() {
                LogUtils.log(TAG, " onAdClicked = ")

            }

            override fun onAdLeftApplication() {
                LogUtils.log(TAG, " onAdLeftApplication = ")

            }

            override fun onAdClosed() {
                LogUtils.log(TAG, " onAdClosed = ")

            }
        }

        // This lets the user leave at any time, even while the ad is still loading.
        close_btn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                finish()

            }
        })
    }
}
