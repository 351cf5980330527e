package com.renmetix.settv.mqtt

import com.google.gson.annotations.SerializedName

/**
 * One message the app publishes on MQTT (chat lines, subscription notices, overlay-ad counts), as
 * JSON. timestamp is in seconds.
 */
class MqttPublishData(
    @SerializedName("publish_id") val publishId: String,
    @SerializedName("client_id") val clientId: String?,
    @SerializedName("member_id") val memberId: String,
    @SerializedName("topic") val topic: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("oad_uid") val oadUid: String?,
    @SerializedName("oad_preview") val oadPreview: Int,
    @SerializedName("oad_click") val oadClick: Int,
    @SerializedName("ad_position") val adPosition: String?
)
