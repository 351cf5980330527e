/*
 * Builds clickable image overlays on top of a Brightcove video view and shows each one only while
 * the player position falls inside its time window. Overlay entries come from a non-empty ID3 list
 * passed in, or, when that list is null or empty, from an API request keyed by the episode id. In
 * both cases startProcessOverlayAD turns image entries into ImageViews kept in a uid-keyed map
 * without attaching them. The host then feeds positions through currentPosition, which calls
 * showOverlayImageAD to clear the root layout and re-add the views whose window covers that
 * position. Impressions and clicks are reported over MQTT, and a click opens the entry's dial, web
 * or mail link.
 */
package com.renmetix.settv.ui.player

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.renmetix.settv.ExternalLinkOpen
import com.renmetix.settv.R
import com.renmetix.settv.api.model.OverlayInfo
import com.renmetix.settv.api.model.OverlayInfoResponse
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.common.Logger
import com.renmetix.settv.mqtt.MqttManager
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An mEpisodeId of -1 means no API request is made. Whether mID3DataList is empty decides, at
 * construction and again on every show and click, whether entries are read by firstTime and
 * mobile_link or by start and link.
 */
class OverlayManager(var mEpisodeId: Int = -1
                     , var vOverlayRootView: RelativeLayout
                     , var vBrightCoveVideoView: BrightcoveExoPlayerVideoView
                     , var mID3DataList : List<OverlayInfo>?
                     , var activity: Activity) {
    private val TAG = javaClass.simpleName

    /**
     * Last position passed to currentPosition and the value every time-window test compares
     * against; starting at -1 lets the first real position past the duplicate check.
     */
    private var mCurrentPlayerPosition: Int = -1
    /**
     * One listener is shared by every overlay ImageView, and it tells them apart by the uid tag
     * set in processImage.
     */
    private var mOverlayImageClickListener: OnClickListener? = null
    /**
     * Built ImageViews keyed by overlay uid, created on the first processed image; a later build
     * for the same uid replaces the earlier view.
     */
    private var mOverlayImageViewList : ConcurrentHashMap<Int, ImageView>? = null
    /**
     * Starts as an empty response so the ID3 path has an object to store its list in; a successful
     * API reply replaces it with the response body.
     */
    private var mOverlayInfoResponse: OverlayInfoResponse? = OverlayInfoResponse()
    /**
     * Request code passed with every permission request made by PermissionsDialog.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1

    /**
     * Message text sent with every MQTT report; nothing in this class changes it from its empty
     * start.
     */
    private var adMessage = ""
    /**
     * Set to true each time overlay building starts from either source; this class never sets it
     * back to false.
     */
    var isNeedToAddOverlayAD = false

    /**
     * The click listener is created first because processImage attaches it to each view it builds,
     * which can happen right here on the ID3 path. A non-empty ID3 list becomes the overlay list
     * at once, while a null or empty one leads to the asynchronous API request, so no views exist
     * until that reply arrives.
     */
    init {
        initOverlayImageClickListener()

        if (mID3DataList != null){
            if (mID3DataList!!.size > 0){
                Logger.i(TAG, " ID3 ")
                mOverlayInfoResponse?.overlay = mID3DataList
                isNeedToAddOverlayAD = true
                startProcessOverlayAD()
            }else{
                Logger.i(TAG, " 一般overlay ")
                getOverlayInfo()
            }
        }else{
            Logger.i(TAG, " 一般overlay ")
            getOverlayInfo()
        }
    }

    /**
     * Requests only what is still missing. If both are denied, it asks for CALL_PHONE plus read
     * and write storage. If only CALL_PHONE is missing, it asks for that alone, and if only write
     * storage is missing, it asks for read and write storage. When both are granted nothing is
     * requested.
     */
    private fun PermissionsDialog(activity: Activity) {
        val storagePermissionResult = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val callPermissionResult = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE)

        if (storagePermissionResult != PackageManager.PERMISSION_GRANTED && callPermissionResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_EXTERNAL_STORAGE)
        }else if (storagePermissionResult == PackageManager.PERMISSION_GRANTED && callPermissionResult != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CALL_PHONE), REQUEST_EXTERNAL_STORAGE)
        }else if (storagePermissionResult != PackageManager.PERMISSION_GRANTED && callPermissionResult == PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_EXTERNAL_STORAGE)
        }
    }

    private fun getOverlayInfo(){

        // With no episode id no request is made, so nothing is ever built on this path.
        if (mEpisodeId == -1){
            return
        }

        // The reply arrives later through the callback, so views are built after construction
        // returns; a failure or an unsuccessful reply leaves the overlay list empty and nothing is
        // shown.
        APIManager.getOverlayInfo(mEpisodeId, object: Callback<OverlayInfoResponse> {
            override fun onResponse(call: Call<OverlayInfoResponse>, response: Response<OverlayInfoResponse>) {

                if (response.isSuccessful && response.body() != null){
                    mOverlayInfoResponse = response.body()

                    if (mOverlayInfoResponse != null){
                        // Only a status_code of -1 starts building; any other code keeps the body
                        // stored but builds no views, so showOverlayImageAD finds nothing to add.
                        if (mOverlayInfoResponse!!.status_code == -1){
                            isNeedToAddOverlayAD = true
                            startProcessOverlayAD()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<OverlayInfoResponse>, t: Throwable) {

            }
        })
    }

    private fun initOverlayImageClickListener() {
        Logger.i(TAG, " initOverlayImageClickListener ")
        mOverlayImageClickListener = object: OnClickListener {
            override fun onClick(v: View?) {
                Logger.i(TAG, " onClick ")

                if (activity != null) {
                    // The whole window ignores touches for 2000 ms so a quick second tap cannot
                    // send another report or open a second link; the delayed Handler task clears
                    // the flag afterwards.
                    activity!!.window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    Handler().postDelayed({
                        activity!!.window.clearFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }, 2000)
                }

                if (v != null) {
                    // Both tags come from processImage: the uid tag holds the overlay's Int uid,
                    // and ad_position may be null.
                    val uid = v.getTag(R.id.overlay_imageview_tag) as Int
                    val ad_position=v.getTag(R.id.ad_position) as String?

                    sendMqtt(uid.toString(), adMessage, 0
                        ,1, ad_position)

                    // The tap has already been reported above with preview 0 and click 1, so it is
                    // counted even when no link opens.
                    if (mOverlayInfoResponse!!.overlay != null) {
                        // Every overlay whose uid matches the tapped view is checked. The tel and
                        // web branches stop the scan after acting, while mailto and unrecognised
                        // links let it continue.
                        for (overlay in mOverlayInfoResponse!!.overlay!!) {
                            if (overlay.uid == uid) {
                                var link : String?  = null
                                // A non-empty ID3 list uses mobile_link, and a null or empty
                                // list, whose overlays came from the API, uses link.
                                if (!mID3DataList.isNullOrEmpty()){
                                    if (mID3DataList!!.size > 0) {
                                        Logger.i(TAG, " ID3 LINK ")
                                        link  = overlay.mobile_link

                                    }
                                }else{
                                    Logger.i(TAG, " VOD LINK ")
                                    link  = overlay.link
                                }

                                // The intent names ExternalLinkOpen as its component, so the web
                                // branch opens that screen with ACTION_VIEW and the link as data
                                // rather than leaving the choice to the system.
                                val intent = Intent(activity, ExternalLinkOpen::class.java)
                                if (link != null) {
                                    if (link != "") {

                                        // The dialer opens unless both permissions are denied;
                                        // with either one granted it proceeds, and ACTION_DIAL
                                        // only fills in the number for the user to call.
                                        if (link.startsWith("tel")) {

                                            val storagePermissionResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            val callPermissionResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                                            if (storagePermissionResult != PackageManager.PERMISSION_GRANTED && callPermissionResult != PackageManager.PERMISSION_GRANTED) {
                                                PermissionsDialog(activity)
                                            } else {
                                                val callLink = Intent(Intent.ACTION_DIAL)
                                                callLink.data = Uri.parse(link)
                                                // resolveActivity returns null when no app handles
                                                // the intent, and the tap then does nothing further.
                                                if (callLink.resolveActivity(activity.packageManager) != null) {
                                                    activity.startActivity(callLink)
                                                }
                                            }
                                            break

                                        }else if (link.startsWith("http://") || link.startsWith("https://")) {

                                            intent.data = Uri.parse(link)
                                            intent.action = Intent.ACTION_VIEW
                                            if (intent.resolveActivity(activity.packageManager) != null) {
                                                activity.startActivity(intent)
                                            }
                                            break

                                        }

                                        else if (link.startsWith("mailto:")) {
                                            // handle email
                                            val callLink = Intent(Intent.ACTION_SENDTO)
                                            // mailto links go to a mail app through ACTION_SENDTO;
                                            // with no break here the scan goes on to any later
                                            // overlay with the same uid.
                                            callLink.data = Uri.parse(link)
                                            if (callLink.resolveActivity(activity.packageManager) != null) {
                                                activity.startActivity(callLink)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds, but does not attach, the ImageView for one image entry. Position and size are
     * fractions of the video view's layout width and height. With width 1920, height 1080, x 0.75,
     * y 0.1, width 0.2 and height 0.1, the view sits at (1440, 108) and the image is decoded at
     * 384 by 108. Entries without a position or with an empty content URL get no view.
     */
    private fun processImage(overlayInfo : OverlayInfo){
        Logger.i(TAG, " processImage ")
        val imageUrl = overlayInfo.content

        val uid = overlayInfo.uid
        val screenWidth = vBrightCoveVideoView!!.getLayoutParams().width
        val screenHeight = vBrightCoveVideoView!!.getLayoutParams().height
        val overlayImageView = ImageView(activity)

        Logger.i(TAG, "imageUrl: " + imageUrl)
        Logger.i(TAG, "screenWidth: " + screenWidth)
        Logger.i(TAG, "screenHeight: " + screenHeight)


        if (overlayInfo.position != null){

            val positionInfo = overlayInfo.position!!
            val positionX : Double = screenWidth * positionInfo.x
            val positionY : Double =  screenHeight * positionInfo.y

            val imageWidth : Double= screenWidth * positionInfo.width
            val imageHeight :Double= screenHeight * positionInfo.height

            Logger.i(TAG, "positionX: " + positionX)
            Logger.i(TAG, "positionY: " + positionY)

            Logger.i(TAG, "imageWidth: " + imageWidth)
            Logger.i(TAG, "imageHeight: " + imageHeight)

            if (imageUrl != null && imageUrl.isNotEmpty()) {
                Logger.i(TAG, " imageUrl =  $imageUrl")
                overlayImageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                overlayImageView.x = positionX.toFloat()
                overlayImageView.y = positionY.toFloat()

                // Glide is not started for a destroyed activity; the view is still tagged and
                // stored, just without an image.
                if (!activity.isDestroyed){
                    Glide
                        .with(activity)
                        .applyDefaultRequestOptions(RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .override(imageWidth.toInt(), imageHeight.toInt()))
                        .load(imageUrl).into(overlayImageView)
                }
                // Both tags are read back by the shared click listener to identify and report the
                // tapped overlay.
                overlayImageView.setOnClickListener(mOverlayImageClickListener)
                overlayImageView.setTag(R.id.overlay_imageview_tag, uid)
                overlayImageView.setTag(R.id.ad_position, overlayInfo.ad_position)
                if (mOverlayImageViewList == null) {
                    mOverlayImageViewList = ConcurrentHashMap<Int, ImageView>()
                }
                mOverlayImageViewList!!.put(overlayInfo.uid, overlayImageView)
            }
        }
    }

    /**
     * Publishes one statistics record for an overlay to the /server/statistics/ topic. An
     * impression is sent as preview 1 and click 0, and a tap as preview 0 and click 1. Nothing is
     * sent when getInstance returns null.
     */
    private fun sendMqtt(uid: String, message : String, oadPreview : Int
                         ,oadClick: Int, adPosition : String?){
        Logger.i(TAG, " sendMqtt !!!!!!")

        val mrMqttManager = MqttManager.getInstance(activity)

        if (mrMqttManager != null) {
            mrMqttManager.publishData("/server/statistics/", message = message, oadUid = uid
                , oadPreview = oadPreview, oadClick = oadClick, adPosition = adPosition)
        }
    }

    /**
     * Walks the overlay list once and builds a view for each image entry (content_type 1); text
     * entries (0) are only logged and other types are ignored. Running it again builds fresh views
     * that replace the stored ones by uid.
     */
    private fun startProcessOverlayAD(){

        if (mOverlayInfoResponse!!.overlay != null) {
            for (overlayInfo in mOverlayInfoResponse!!.overlay!!) {

                when (overlayInfo.content_type) {

                    0 -> {
                        // 0 = 文字
                        Logger.w(TAG, "文字")

                    }
                    1 -> {
                        // 1 = 圖片
                        Logger.w(TAG, "圖片")

                        processImage(overlayInfo)

                    }
                }

            }
        }
    }

    /**
     * Repeated values are dropped, so the layout is rebuilt, and an impression can be reported,
     * only when the position actually changes.
     */
    fun currentPosition(position: Int){
        Logger.i(TAG, " currentPosition ")

        if (mCurrentPlayerPosition == position){
            return
        }

        mCurrentPlayerPosition = position
        showOverlayImageAD()
    }

    /**
     * Clears the screen and rebuilds every image view; nothing reappears until the next position
     * change reaches showOverlayImageAD.
     */
    fun resetOverlayAD(){
        Logger.i(TAG, " resetOverlayAD ")

        vOverlayRootView!!.removeAllViews()
        startProcessOverlayAD()
    }

    fun showOverlayImageAD(){
        Logger.i(TAG, " showOverlayImageAD ")

        // Every call starts from an empty root, so a view whose window has passed disappears
        // simply by not being added again.
        vOverlayRootView!!.removeAllViews()

        // A null or empty ID3 list falls through to the API entries in the else branch.
        if (!mID3DataList.isNullOrEmpty()){
            if (mID3DataList!!.size > 0){
                Logger.i(TAG, " 有新的ID3資料 " + mID3DataList!!.size)
                Logger.i(TAG, " 有新的ID3資料 " + mID3DataList!![mID3DataList!!.size-1].uid)

                // This branch reads the start time from firstTime; an entry whose firstTime or
                // duration is -1 is never shown.
                if (mOverlayInfoResponse != null){
                    if (mOverlayInfoResponse!!.overlay != null) {
                        for (overlayInfo in mOverlayInfoResponse!!.overlay!!) {

                            var start = overlayInfo.firstTime
                            var duration = overlayInfo.duration

                            if (start != -1 && duration != -1) {

                                var end = start + duration
                                Logger.w(TAG, "mCurrentPlayerPosition: " + mCurrentPlayerPosition)
                                Logger.i(TAG, "start: " + start)
                                Logger.i(TAG, "end: " + end)
                                Logger.i(TAG, "duration: " + duration)

                                // The window includes both ends: a firstTime of 10 and a duration
                                // of 5 show the view at positions 10 through 15.
                                if (start <= mCurrentPlayerPosition && mCurrentPlayerPosition <= end) {

                                    var uid = overlayInfo.uid
                                    var ad_position=overlayInfo.ad_position

                                    Logger.d(TAG, "uid: " + uid)
                                    Logger.d(TAG, "mOverlayImageViewList: " + mOverlayImageViewList)

                                    if (mOverlayImageViewList != null) {

                                        if (mOverlayImageViewList!!.containsKey(uid)) {

                                            Logger.d(TAG, "mOverlayImageViewList!!.keys: " + mOverlayImageViewList!!.keys)

                                            // The map is scanned for the key equal to uid, and
                                            // that view is added only if it has no parent yet, so
                                            // two entries sharing a uid do not add one view twice.
                                            for ((key, value) in mOverlayImageViewList!!) {

                                                if (key == uid) {

                                                    Logger.i(TAG, "VISIBLE")
                                                    if (value.parent == null) vOverlayRootView!!.addView(value)
                                                    // The impression is reported only when the position
                                                    // equals the start exactly, so an update that skips
                                                    // past the start shows the view without reporting
                                                    // it.
                                                    if (mCurrentPlayerPosition == start) {
                                                        Logger.i(TAG, "Send Mqtt")
                                                        sendMqtt(uid.toString(), adMessage, 1, 0
                                                            , ad_position)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }else {

            // The root was already cleared at the top; this branch clears it again before reading
            // the API entries.
            vOverlayRootView!!.removeAllViews()
            Logger.i(TAG, " 沒有ID3資料 ")

            if (mOverlayInfoResponse != null){
                if (mOverlayInfoResponse!!.overlay != null) {
                    for (overlayInfo in mOverlayInfoResponse!!.overlay!!) {

                        // start is turned into text, parsed as a Double and truncated, so a value
                        // printing as 12.7 starts at 12; text that does not parse as a number
                        // throws here.
                        var start = overlayInfo.start.toString().toDouble().toInt()
                        var duration = overlayInfo.duration

                        if (start != -1 && duration != -1) {

                            var end = start + duration
                            Logger.w(TAG, "mCurrentPlayerPosition: " + mCurrentPlayerPosition)
                            Logger.i(TAG, "start: " + start)
                            Logger.i(TAG, "end: " + end)
                            Logger.i(TAG, "duration: " + duration)

                            // This applies the same inclusive window and exact-start impression
                            // rule as the ID3 branch, measured from start instead of firstTime.
                            if (start <= mCurrentPlayerPosition && mCurrentPlayerPosition <= end) {

                                var uid = overlayInfo.uid
                                var ad_position=overlayInfo.ad_position

                                Logger.d(TAG, "uid: " + uid)
                                Logger.d(TAG, "mOverlayImageViewList: " + mOverlayImageViewList)

                                if (mOverlayImageViewList != null) {

                                    if (mOverlayImageViewList!!.containsKey(uid)) {

                                        Logger.d(TAG, "mOverlayImageViewList!!.keys: " + mOverlayImageViewList!!.keys)

                                        for ((key, value) in mOverlayImageViewList!!) {

                                            if (key == uid) {

                                                Logger.i(TAG, "VISIBLE")
                                                if (value.parent == null) vOverlayRootView!!.addView(value)
                                                if (mCurrentPlayerPosition == start) {
                                                    Logger.i(TAG, "Send Mqtt")
                                                    sendMqtt(uid.toString(), adMessage, 1, 0
                                                        , ad_position)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
