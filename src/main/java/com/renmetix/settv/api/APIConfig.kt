package com.renmetix.settv.api

import android.content.Context
import com.belrenor.vdapi.model.ConfigSettingInfo
import com.renmetix.settv.R
import com.renmetix.settv.api.retrofit.manager.APIManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The server configuration: the document that loadConfig fetches (API base URLs, news, tracker and
 * sign-in URLs, MQTT host) and what is derived from it, plus the API's error codes.
 */
object APIConfig {

    /**
     * Address of the configuration document; loadConfig takes the string resource
     * config_setting_url while this is null.
     */
    @JvmStatic
    var configUrl: String? = null

    /** The loaded configuration document; null until loadConfig succeeds. */
    @JvmStatic
    var configSettingURL: ConfigSettingInfo? = null

    /** Register: the account already exists. */
    val err_40002 = 40002
    /** Login: not a member. */
    val err_40402 = "40402"
    /** Login: the old account was already transferred. */
    val err_40703 = "40703"

    val clientId: String?
        get() = configSettingURL?.CLIENT_ID

    val ABOUT_URL: String
        get() = staticFile("about")
    val CLAUSE_URL: String
        get() = staticFile("terms")
    val PRIVACY_POLICY_URL: String
        get() = staticFile("privacy")

    private fun staticFile(file: String): String =
        configSettingURL?.apiUrls?.API_SESSION_URL + "static_file/vidol_set?file=" + file

    fun firstAccount(): String? = configSettingURL?.media_account
    fun firstPolicy(): String? = configSettingURL?.media_policy
    fun secondAccount(): String? = configSettingURL?.media_account_second
    fun secondPolicy(): String? = configSettingURL?.media_policy_second

    /**
     * Fetches the configuration document and keeps it in configSettingURL before the callback
     * hears of it; an unsuccessful reply leaves the previous document in place.
     */
    @JvmStatic
    fun loadConfig(context: Context, callback: Callback<ConfigSettingInfo>) {
        val url = configUrl ?: context.getString(R.string.config_setting_url)
        APIManager.getConfigSetting(url, object : Callback<ConfigSettingInfo> {
            override fun onResponse(call: Call<ConfigSettingInfo>, response: Response<ConfigSettingInfo>) {
                if (response.isSuccessful && response.body() != null) {
                    configSettingURL = response.body()
                }
                callback.onResponse(call, response)
            }

            override fun onFailure(call: Call<ConfigSettingInfo>, t: Throwable) {
                callback.onFailure(call, t)
            }
        })
    }
}
