package com.belrenor.vdapi.model

/**
 * The server's configuration document (GET of the address in api.APIConfig.configUrl), kept in
 * api.APIConfig.configSettingURL. Field names are the JSON keys.
 */
class ConfigSettingInfo {
    var apiUrls: ApiUrls? = null
    var isAir: Boolean? = null
    /** Base URL of the news site and its ad slots. */
    var NEWS_URL: String? = null
    /** Where the analytics tracker sends its hits. */
    var TRACKER_URL: String? = null
    /** Base URL of the sign-in (Keycloak) service. */
    var KEYCLOAK_URL: String? = null
    /** The app's client id at the sign-in service. */
    var CLIENT_ID: String? = null
    /** Host of the MQTT broker (mqtt.MqttManager connects to port 1883 on it). */
    var eMQTT_URL: String? = null
    /** Player accounts and their policy keys (api.model.EpgItem.setMedia_policy). */
    var media_account: String? = null
    var media_policy: String? = null
    var media_account_second: String? = null
    var media_policy_second: String? = null
    /** Base URL of the video platform's playback API (the player's catalog). */
    var PLAYBACK_URL: String? = null
    /** The player's quality names by picture height. */
    var resolutions: List<Resolution>? = null
    /** How long (seconds) a guest may watch a movie or an episode. */
    var preview_time: PreviewTime? = null
    /** The picture height (at most) the player starts with. */
    var defaultResolutionVip: Int = 0

    /** Base URLs of the REST APIs; each ends with "/". */
    class ApiUrls {
        var API_SESSION_URL: String? = null
        var API_USERS_URL: String? = null
        var API_BILLING_URL: String? = null
        var API_PLUGIN_URL: String? = null
        var API_STATIC_URL: String? = null
        var WSS_TVBOX_URL: String? = null
    }

    class Resolution {
        var min: Int = 0
        var max: Int = 0
        var title: String? = null
    }

    class PreviewTime {
        var movie: Int? = null
        var episode: Int? = null
    }
}
