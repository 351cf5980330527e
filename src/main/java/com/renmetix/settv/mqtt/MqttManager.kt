/*
 * Keeps one MQTT client connection for the app and turns arriving messages into local broadcasts
 * or the announcement screen. When the config supplies a host, construction runs startProcess,
 * which builds a client id and user name from the member state, creates the client and options,
 * and connects. Once the connection succeeds, the message callback and offline buffer are set,
 * then the fixed topics plus any cached live chat topic are subscribed. Each subscribe waits 1.5
 * s, may first drop earlier extra subscriptions, and then publishes a notice to the same topic
 * under "/server". The cached live data survives reconnects, so its chat topic is subscribed
 * again.
 */
package com.renmetix.settv.mqtt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.renmetix.settv.api.APIConfig
import com.renmetix.settv.api.model.LiveData
import com.renmetix.settv.api.model.SendMessageData
import com.renmetix.settv.application.SetApplication
import com.renmetix.settv.baselibs.Utility
import com.renmetix.settv.common.Configs
import com.renmetix.settv.common.DateFormatUtils
import com.renmetix.settv.common.Logger
import com.renmetix.settv.common.MD5
import com.renmetix.settv.member.MemberManager
import com.renmetix.settv.ui.activity.SystemAnnouncement
import info.mqtt.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Broadcasts and the announcement start are skipped when mContext is null.
 */
class MqttManager(var mContext: Context?) {

    companion object {
        /**
         * Filled once by getInstance; later calls return the same object and ignore their context
         * argument.
         */
        var mMqttManager: MqttManager? = null
        /**
         * Set once processSystemAnnouncement starts the announcement activity; from then on, later
         * starts add SINGLE_TOP.
         */
        var isSystemAnnouncementActivityOpen = false
        /**
         * The first call creates the manager; it keeps the application's context, not an
         * Activity's, since it lives as long as the process.
         */
        fun getInstance(context: Context?): MqttManager? {
            if (mMqttManager == null) mMqttManager = MqttManager(context?.applicationContext)
            return mMqttManager
        }
    }

    private val TAG = this::class.java.simpleName

    private var MQTT_HOST = ""
    private val MQTT_PORT = "1883"
    private var mServerUri = ""
    /**
     * Also forms the private topic "/client/android/<id>" and is sent in every published payload.
     */
    private var mClientId: String? = null
    private var mUserName: String? = null
    /**
     * The three fixed topics are set in subscribeOnceTopic; the subscribe listener compares
     * against them so they never enter mSubscribeTopicList.
     */
    private var mClientIdTopic: String? = null
    private var mLiveTopic: String? = null
    private var mSystemAnnouncementTopic: String? = null
    private var mGson: Gson? = null
    private var mMemberManager: MemberManager? = null
    private var mMqttAndroidClient: MqttAndroidClient? = null
    private var mMqttConnectOptions: MqttConnectOptions? = null
    /**
     * Holds extra topics whose subscribe succeeded; unSubscribeTopics empties it, and publishData
     * uses its first entry as a fallback topic.
     */
    private var mSubscribeTopicList: MutableList<String>? = null

    /**
     * liveDataObject is the first item of the last non-empty live message, and liveDataList is the
     * whole message; both become null when an empty array arrives.
     */
    var liveDataList: MutableList<LiveData>? = null
    var liveDataObject: LiveData? = null
    /**
     * countDownTime is only read here; while it stays -1, the range check in the same-id branch is
     * empty and no countdown update is sent. countDownMQTT keeps the last positive time computed
     * from a live message.
     */
    var countDownTime: Long = -1L
    var countDownMQTT: Long = -1L

    private var mIMqttActionConnectionListener: IMqttActionListener? = null
    private var mIMqttActionSubscribeListener: IMqttActionListener? = null
    private var mIMqttActionUnSubscribeListener: IMqttActionListener? = null
    private var mIMqttActionPublishListener: IMqttActionListener? = null
    private var mMqttCallbackExtended: MqttCallbackExtended? = null
    private var topicCheck: String? = null

    /**
     * When true, each delayed subscribe first unsubscribes everything in mSubscribeTopicList, so
     * only the newest extra topic stays subscribed.
     */
    private var mOnlySubscribeLastTopic: Boolean = true

    /**
     * startProcess runs before the callback and the subscribe, unsubscribe and publish listeners
     * below are assigned, so startProcess itself must not use them.
     */
    init {
        Logger.i(TAG, "===== start init ===== ")
        // Only start when the config provides an MQTT host
        if (APIConfig.configSettingURL?.eMQTT_URL != null) {
            MQTT_HOST = APIConfig.configSettingURL?.eMQTT_URL!!
            mServerUri = "tcp://$MQTT_HOST:$MQTT_PORT"
            startProcess()
        }
        mMqttCallbackExtended = object : MqttCallbackExtended {
            // reconnect is true after the client's automatic reconnect; because the session is
            // clean, the broker keeps no subscriptions, so all topics must be requested again.
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                Logger.i(TAG, "#####mMqttCallbackExtended connectComplete #####")
                if (reconnect) {
                    Logger.i(TAG, "Reconnected to: $serverURI")
                    // reconnect, need to resubscribe topic
                    subscribeOnceTopic()
                } else {
                    Logger.i(TAG, "Connected to: $serverURI")
                }
            }

            override fun connectionLost(cause: Throwable?) {
                Logger.i(TAG, "#####mMqttCallbackExtended connectionLost #####")
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Logger.i(TAG, "#####mMqttCallbackExtended deliveryComplete #####")
            }

            // Routes by topic, matching exactly for "/live" and by substring for the others; each
            // branch fills its own Intent and Bundle.
            override fun messageArrived(topic: String?, message: MqttMessage?) {
                val messageJson = message.toString()
                val gson = Gson()
                val bundle = Bundle()
                val intent = Intent()
                if (topic!! == "/live") { // not contains(): "/chat/live/.." is the chat branch below
                    // The live payload is a JSON array; if Gson yields null, only a log line is
                    // written and nothing is broadcast.
                    val messageData: MutableList<LiveData>? =
                        gson.fromJson(messageJson, Array<LiveData>::class.java)?.toMutableList()
                    // The action is set before any branch, so the empty-list broadcasts go out
                    // with no Bundle_Live_Data extra, which tells receivers there is no live show.
                    intent.action = Configs.Broadcast_Live
                    if (messageData != null) {
                        if (liveDataObject != null) {
                            if (messageData.isNotEmpty()) {
                                Logger.i(TAG, " Live 目前資料數 = " + messageData.size)
                                // Replace the cached list when its size or any id differs
                                liveDataList?.let {
                                    if (it.size > 0) {
                                        if (messageData.size != it.size) {
                                            liveDataList = messageData
                                        } else {
                                            for (i in 0 until it.size) {
                                                if (it[i].id != messageData[i].id) {
                                                    liveDataList = messageData
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only the first item decides whether the show changed.
                                if (liveDataObject!!.id == messageData[0].id) {
                                    // Same id: only update the countdown when the new time is shorter
                                    Logger.i(TAG, " id一樣不做事 除非time大於0代表正在倒數 要更新倒數計時 ")
                                    if (!messageData[0].start_time.isNullOrEmpty() &&
                                        !messageData[0].server_time.isNullOrEmpty()) {
                                        // Example: countDownTime 300 and time 120 gives 120 in
                                        // 1..<300, so start and server times are copied and
                                        // broadcast. A time of 400 sends nothing.
                                        val time = DateFormatUtils.dateFormat(
                                            messageData[0].start_time, messageData[0].server_time)
                                        Logger.i(TAG, " time ＝ $time")
                                        Logger.i(TAG, " countDownTime =  $countDownTime")
                                        if (time > 0) {
                                            countDownMQTT = time
                                            if (countDownMQTT in 1..<countDownTime) {
                                                Logger.i(TAG, " 要更新倒數計時了 ")
                                                liveDataObject!!.start_time = messageData[0].start_time
                                                liveDataObject!!.server_time = messageData[0].server_time
                                                bundle.putSerializable(Configs.Bundle_Live_Data, liveDataObject)
                                                intent.putExtras(bundle)
                                                mContext?.let {
                                                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A different first id means a new show: the cache is replaced
                                    // and the show is always broadcast.
                                    liveDataObject = messageData[0]
                                    liveDataList = messageData
                                    bundle.putSerializable(Configs.Bundle_Live_Data, liveDataObject)
                                    intent.putExtras(bundle)
                                    Logger.i(TAG, " Live 目前資料數 = " + messageData.size)
                                    if (liveDataObject?.event_id != null &&
                                        liveDataObject?.hide_live_count != "1") {
                                        // For episode_id 42 this is "/chat/live/42";
                                        // subscribeTopic then also publishes to
                                        // "/server/chat/live/42".
                                        val channelTopic = "/chat/live/" + liveDataObject?.episode_id
                                        subscribeTopic(channelTopic)
                                    }
                                    mContext?.let {
                                        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                                    }
                                }
                            } else {
                                // An empty array clears the cache and broadcasts the action
                                // without data.
                                liveDataObject = null
                                liveDataList?.clear()
                                liveDataList = null
                                Logger.i(TAG, " Live 目前無資料")
                                mContext?.let {
                                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                                }
                            }
                        } else {
                            // With nothing cached, the first non-empty message is taken and
                            // broadcast.
                            if (messageData.isNotEmpty()) {
                                liveDataObject = messageData[0]
                                liveDataList = messageData
                                bundle.putSerializable(Configs.Bundle_Live_Data, liveDataObject)
                                intent.putExtras(bundle)
                                Logger.i(TAG, " Live 目前資料數 = " + messageData.size)
                                if (liveDataObject?.event_id != null &&
                                    liveDataObject?.hide_live_count != "1") {
                                    val channelTopic = "/chat/live/" + liveDataObject?.episode_id
                                    subscribeTopic(channelTopic)
                                }
                                mContext?.let {
                                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                                }
                            } else {
                                liveDataObject = null
                                liveDataList?.clear()
                                liveDataList = null
                                Logger.i(TAG, " Live 目前無資料")
                                mContext?.let {
                                    LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                                }
                            }
                        }
                    } else {
                        Logger.i(TAG, " Live 目前為null")
                    }
                } else if (topic.contains("/chat/channel")) {
                    val messageData = gson.fromJson(messageJson, SendMessageData.MQTTChatMessage::class.java)
                    if (messageData != null) {
                        Logger.i(TAG, " messageData channel送資料過去了")
                        intent.action = Configs.Broadcast_Channel
                        bundle.putSerializable(Configs.Bundle_Channel_Data, messageData)
                        bundle.putSerializable(Configs.Bundle_Channel_Topic, topic)
                        intent.putExtras(bundle)
                        mContext?.let {
                            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                        }
                    } else Logger.i(TAG, " messageData 為 null")
                } else if (topic.contains("/chat/live")) {
                    val messageData = gson.fromJson(messageJson, SendMessageData.MQTTChatMessage::class.java)
                    if (messageData != null) {
                        Logger.i(TAG, " messageData channel送資料過去了")
                        intent.action = Configs.Broadcast_Channel
                        bundle.putSerializable(Configs.Bundle_Channel_Data, messageData)
                        bundle.putSerializable(Configs.Bundle_Channel_Topic, topic)
                        intent.putExtras(bundle)
                        mContext?.let {
                            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                        }
                    } else Logger.i(TAG, " messageData 為 null")
                } else if (topic.contains("/systems/announcement")) {
                    Logger.v(TAG, "=== 系統公告 ===")
                    processSystemAnnouncement(messageJson)
                } else {
                    Logger.i(TAG, " 意外錯誤的topic")
                }
            }
        }

        mIMqttActionSubscribeListener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                Logger.i(TAG, "##### Action subscribe Publish success #####")
                Logger.i(TAG, "asyncActionToken: " + asyncActionToken?.topics?.firstOrNull())
                // The list is created lazily on the first successful subscribe.
                if (mSubscribeTopicList == null) {
                    mSubscribeTopicList = ArrayList()
                }
                // The fixed topics are not kept in the list of removable subscriptions
                if (asyncActionToken?.topics?.firstOrNull() != mClientIdTopic &&
                    asyncActionToken?.topics?.firstOrNull() != mLiveTopic &&
                    asyncActionToken?.topics?.firstOrNull() != mSystemAnnouncementTopic) {
                    // Example: "/chat/live/42" is recorded, while "/live" is not.
                    mSubscribeTopicList?.add(asyncActionToken?.topics?.firstOrNull()!!)
                }
                mSubscribeTopicList!!.forEach() { it ->
                    Logger.i(TAG, "value: " + it)
                }
            }

            // A failed topic is not recorded, so unSubscribeTopics never removes it, and nothing
            // here retries.
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Logger.i(TAG, "##### subscribe failed #####")
            }
        }

        mIMqttActionUnSubscribeListener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                Logger.i(TAG, "##### unSubscribe success #####")
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Logger.i(TAG, "##### unSubscribe failed #####")
            }
        }

        mIMqttActionPublishListener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                Logger.i(TAG, "##### Publish success #####")
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Logger.i(TAG, "##### Publish failed #####")
            }
        }
    }

    /**
     * A logged-in member gets "android-<memberId>-<timestamp>" and their nick name, or "Guest"
     * when the nick name is empty. Otherwise the id is "android-" plus an MD5 of a UUID and
     * timestamp. The timestamp gives each startProcess a new id and so a new private topic.
     * Without a MemberManager, the previous values stay.
     */
    private fun createClientIdAndUserName() {
        mMemberManager?.let {
            if (it.isLogin()) {
                mClientId = "android-" + it.getMemberData().memberId + "-" + Utility.getTimestamp()
                mUserName = if (it.getMemberData()?.nick_name.isNullOrEmpty()) "Guest" else it.getMemberData()?.nick_name.toString()
            } else {
                mClientId = "android-" + MD5.encode(Utility.getUUID() + Utility.getTimestamp())
                mUserName = "Guest"
            }
        }
        Logger.i(TAG, "mClientId: $mClientId")
        Logger.i(TAG, "mUserName: $mUserName")
        initClient()
    }

    private fun initClient() {
        Logger.i(TAG, "===== initClient =====")
        Logger.i(TAG, "mServerUri: $mServerUri")
        // Builds only when no client exists; reconnect nulls it so a fresh client with the new id
        // is made.
        if (mMqttAndroidClient == null) {
            mMqttAndroidClient = MqttAndroidClient(mContext!!, mServerUri, mClientId!!)
            mMqttConnectOptions = MqttConnectOptions()
            mMqttConnectOptions?.let {
                // A clean session keeps no subscriptions across connects, which is why
                // subscribeOnceTopic runs after every connect. Automatic reconnect triggers
                // connectComplete(true). The connection timeout is 10 seconds.
                it.isCleanSession = true
                it.isAutomaticReconnect = true
                it.userName = mUserName
                it.connectionTimeout = 10
            }
        }
    }

    /**
     * A new listener is created on each startProcess, before connectToServer passes it to connect.
     */
    private fun initIMqttActionListener() {
        mIMqttActionConnectionListener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                Logger.e(TAG, "##### connect success #####")
                // Set before the first subscribe, so every message that arrives is handled.
                mMqttAndroidClient?.setCallback(mMqttCallbackExtended)
                // While disconnected, up to 100 outgoing messages are held in memory only. Because
                // the oldest are not deleted, the client rejects new ones once 100 are held.
                val buffer = DisconnectedBufferOptions()
                buffer.isBufferEnabled = true
                buffer.bufferSize = 100
                buffer.isPersistBuffer = false
                buffer.isDeleteOldestMessages = false
                mMqttAndroidClient?.setBufferOpts(buffer)

                subscribeOnceTopic()
            }

            // Only logged; nothing in this class retries the connect.
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Logger.e(TAG, "##### connect failed #####")
            }
        }
    }

    private fun initMemberManager() {
        if (mMemberManager == null) {
            mMemberManager = MemberManager.getInstance()
        }
    }

    // createClientIdAndUserName() => initClient() => initIMqttActionListener() => connectToServer()
    private fun startProcess() {
        Logger.i(TAG, " ==== startProcess ==== ")
        mGson = Gson()
        initMemberManager()
        createClientIdAndUserName()
        initIMqttActionListener()
        connectToServer()
    }

    /**
     * Does nothing while the app is in the background or before the client and options are built;
     * the outcome arrives in mIMqttActionConnectionListener.
     */
    fun connectToServer() {
        Logger.i(TAG, "===== connectToServer =====")
        Logger.i(TAG, "mMqttAndroidClient is null or not?? ${mMqttAndroidClient == null}")
        Logger.i(TAG, "mMqttConnectOptions is null or not?? ${mMqttConnectOptions == null}")
        if (mMqttAndroidClient != null && mMqttConnectOptions != null &&
            !SetApplication.mIsBackground) {
            try {
                mMqttAndroidClient?.connect(mMqttConnectOptions!!, null, mIMqttActionConnectionListener)
            } catch (e: MqttException) {
                Logger.e(TAG, "connectToServer ERROR!!!!!")
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns false when no client exists.
     */
    fun isConnected(): Boolean {
        return (mMqttAndroidClient?.isConnected ?: false)
    }

    /**
     * Acts only in the foreground; an announcement that arrives in the background is dropped, not
     * kept. NEW_TASK is required because mContext is an application context. When sys_announce is
     * true, the activity starts with the JSON. Once it has been opened, SINGLE_TOP lets an
     * instance already on top receive the new intent. When sys_announce is false and the screen
     * was opened, the payload is sent to it the same way.
     */
    fun processSystemAnnouncement(messageJson: String) {
        Logger.v(TAG, "=== processSystemAnnouncement ===")
        val announcementData = Gson().fromJson(
            messageJson, SendMessageData.MQTTSystemAnnouncementMessagedata::class.java)
        announcementData?.let {
            val showSystemAnnouncement = it.sys_announce
            Logger.i(TAG, "showSystemAnnouncement: $showSystemAnnouncement")
            Logger.i(TAG, "is in background: ${SetApplication.mIsBackground}")
            if (!SetApplication.mIsBackground) {
                if (showSystemAnnouncement && mContext != null) {
                    Logger.w(TAG, "Open SystemAnnouncement!!")
                    val intent = Intent()
                    if (isSystemAnnouncementActivityOpen) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.setClass(mContext!!, SystemAnnouncement::class.java)
                    intent.putExtra(Configs.Bundle_System_Announcement_Data, messageJson)
                    mContext!!.startActivity(intent)
                    isSystemAnnouncementActivityOpen = true
                } else if (!showSystemAnnouncement && isSystemAnnouncementActivityOpen) {
                    Logger.w(TAG, "Close SystemAnnouncement!!")
                    val intent = Intent()
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.setClass(mContext!!, SystemAnnouncement::class.java)
                    intent.putExtra(Configs.Bundle_System_Announcement_Data, messageJson)
                    mContext!!.startActivity(intent)
                }
            }
        }
    }

    /**
     * Wraps message and the ad fields into an MqttPublishData JSON payload with a new publish id
     * and a timestamp in seconds, then publishes it to topic. Nothing is sent while disconnected
     * or before mGson exists. A guest sends an empty member id.
     */
    fun publishData(
        topic: String,
        subscriptionTopic: String? = "",
        message: String? = "",
        oadUid: String? = "",
        oadPreview: Int = 0,
        oadClick: Int = 0,
        adPosition: String? = ""
    ) {
        val mPublishId = "android-" + MD5.encode(Utility.getUUID() + Utility.getTimestamp())
        val mMemberId = mMemberManager?.let {
            if (it.isLogin()) it.getMemberData()?.memberId ?: "" else ""
        } ?: ""
        Logger.i(TAG, "topic: $topic")
        Logger.i(TAG, "subscriptionTopic: $subscriptionTopic")
        Logger.i(TAG, "message: $message")
        Logger.i(TAG, "oadUid: $oadUid")
        Logger.i(TAG, "oadPreview: $oadPreview")
        Logger.i(TAG, "oadClick: $oadClick")
        Logger.i(TAG, "adPosition: $adPosition")

        topicCheck = subscriptionTopic
        var checkTopic = subscriptionTopic
        // Example: with an empty subscriptionTopic and mSubscribeTopicList ["/chat/live/42"], the
        // payload carries "/chat/live/42"; with an empty list it stays empty.
        if (subscriptionTopic == "" || subscriptionTopic!!.isEmpty()) {
            // Without a subscription topic, fall back to the first subscribed topic
            mSubscribeTopicList?.let {
                if (it.size > 0) {
                    checkTopic = it[0]
                }
            }
        }

        val publishData = MqttPublishData(
            mPublishId,
            mClientId,
            mMemberId,
            checkTopic,
            message,
            System.currentTimeMillis() / 1000,
            oadUid,
            oadPreview,
            oadClick,
            adPosition)

        var publishDataJson: String? = null
        mGson?.let {
            publishDataJson = it.toJson(publishData)
            Logger.i(TAG, "publishDataJson: $publishDataJson")
        }

        publishDataJson?.let {
            if (it.isNotEmpty()) {
                val mqttMessage = MqttMessage()
                // Kotlin's toByteArray encodes the JSON as UTF-8.
                mqttMessage.payload = it.toByteArray()
                Logger.i(TAG, " mMqttAndroidClient = $mMqttAndroidClient")
                mMqttAndroidClient?.let { client ->
                    if (client.isConnected) {
                        // The QoS is the MqttMessage default; the result only reaches the logging
                        // listener.
                        client.publish(topic, mqttMessage, null, mIMqttActionPublishListener)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the fixed topics from the current mClientId, so after reconnect the private topic
     * follows the new id. It runs on each connect success and each automatic reconnect.
     */
    fun subscribeOnceTopic() {
        mClientIdTopic = "/client/android/$mClientId"
        mLiveTopic = "/live"
        mSystemAnnouncementTopic = "/systems/announcement"

        subscribeTopic(mClientIdTopic)
        subscribeTopic(mLiveTopic)
        subscribeTopic(mSystemAnnouncementTopic)
        // The live show's chat (its viewer count), asked for before the connection was made
        liveDataObject?.let {
            if (it.event_id != null && it.hide_live_count != "1") subscribeTopic("/chat/live/" + it.episode_id)
        }
    }

    /**
     * Returns silently when the topic is null or the client is not connected right now; the check
     * is repeated after the delay because the connection can drop meanwhile. Subscribes with QoS
     * 0, then publishes to "/server" plus the topic, passing the topic along. For example, "/live"
     * leads to a publish on "/server/live".
     */
    fun subscribeTopic(subscriptionTopic: String?) {
        Logger.v(TAG, "===== subscribeTopic =====")
        Logger.i(TAG, "subscriptionTopic: $subscriptionTopic")
        Logger.i(TAG, "mMqttAndroidClient: $mMqttAndroidClient")
        if (subscriptionTopic == null || mMqttAndroidClient == null || !mMqttAndroidClient!!.isConnected) {
            Logger.v(TAG, "===== subscribeTopic return =====")
            return
        }
        // Subscribe after a 1.5 second delay
        Handler().postDelayed({
            Logger.i(TAG, " unSubscribeTopics ")
            if (mMqttAndroidClient != null) {
                if (mOnlySubscribeLastTopic) unSubscribeTopics()
                try {
                    Logger.i(TAG, "mMqttAndroidClient?.isConnected: ${mMqttAndroidClient?.isConnected}")
                    if (isConnected()) {
                        mMqttAndroidClient?.subscribe(subscriptionTopic, 0, null, mIMqttActionSubscribeListener)
                        val newSubscriptionTopic = "/server$subscriptionTopic"
                        if (newSubscriptionTopic.isNotEmpty()) publishData(newSubscriptionTopic, subscriptionTopic)
                    } else Logger.i(TAG, "isConnected沒連線 ")
                } catch (e: MqttException) {
                    e.printStackTrace()
                }
            } else {
                Logger.i(TAG, "mMqttAndroidClient is a null object!!")
            }
        }, 1500)
    }

    /**
     * Unsubscribes each extra topic and clears the list at once, without waiting for results; a
     * failed unsubscribe is only logged and its topic is no longer tracked. The fixed topics are
     * never in the list. When disconnected, the list is kept.
     */
    fun unSubscribeTopics() {
        Logger.v(TAG, "===== unSubscribeTopics =====" + mSubscribeTopicList.toString())
        if (mMqttAndroidClient != null && mMqttAndroidClient!!.isConnected && mSubscribeTopicList != null) {
            if (mSubscribeTopicList!!.size > 0) {
                Logger.v(TAG, "===== unSubscribeTopics > 0 =====")
                mSubscribeTopicList!!.forEach { value ->
                    Logger.i(TAG, "unSubscribe value: $value")

                    mMqttAndroidClient?.unsubscribe(value, null, mIMqttActionUnSubscribeListener)
                }
                Logger.v(TAG, "===== unSubscribeTopics clear =====")
                mSubscribeTopicList!!.clear()
            } else {
                Logger.i(TAG, "There's no subscribe topic in mSubscribeTopicList!!")
            }
        } else {
            if (mMqttAndroidClient == null) {
                Logger.i(TAG, "mMqttAndroidClient is null!!")
            } else if (mSubscribeTopicList == null) {
                Logger.i(TAG, "mSubscribeTopicList is null!!")
            }
        }
    }
    /**
     * Tears down the current client, drops client and options so initClient builds new ones, and
     * runs the full start sequence. This creates a new client id. mSubscribeTopicList and the
     * cached live data are kept, so the live chat topic is subscribed again after connecting.
     */
    fun reconnect() {
        Logger.v(TAG, "===== reconnect =====")
        mMqttAndroidClient?.let {
            if (it.isConnected) {
                it.disconnect()
            }
            it.close()
            it.unregisterResources()
            mMqttAndroidClient = null
        }

        mMqttConnectOptions?.let {
            mMqttConnectOptions = null
        }

        startProcess()
    }
}
