package com.renmetix.settv.ui.activity.GroupManager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renmetix.settv.api.APIConfig
import com.renmetix.settv.api.retrofit.request.KeycloakLogoutParams
import com.renmetix.settv.common.AllSharePreference
import com.renmetix.settv.common.Configs
import com.renmetix.settv.common.IntentUtils
import com.renmetix.settv.common.Logger
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The sign-in (Keycloak) service of the member layer, at the configuration's KEYCLOAK_URL: the
 * password sign-in of GroupManagerActivity, whose tokens go to the listener that started it; the
 * logouts of those tokens; the member's account pages, opened in the app's web page.
 */
class GroupManager {

    companion object {

        interface OnGotKeycloakLoginListener {
            fun onFailure()
            fun onSuccess(keycloakToken: String, keycloakRefreshToken: String)
        }

        private const val TAG = "GroupManager"
        private val client by lazy { OkHttpClient() }
        private val mainThread = Handler(Looper.getMainLooper())

        /** The listener of the sign-in in progress; it hears of its end once. */
        private var loginListener: OnGotKeycloakLoginListener? = null

        /** Opens the sign-in screen; its tokens go to listener. */
        @JvmStatic
        fun startKeycloakLoginProcessWithCallback(activity: Activity, listener: OnGotKeycloakLoginListener?) {
            loginListener = listener
            activity.startActivity(Intent(activity, GroupManagerActivity::class.java))
        }

        /** Forgets the sign-in in progress. */
        @JvmStatic
        fun resetAllGroupManagerData() {
            loginListener = null
        }

        /**
         * The password grant of the sign-in service; done(true) after the listener got the
         * tokens, done(false) after it heard of the failure.
         */
        @JvmStatic
        fun signIn(username: String, password: String, done: (Boolean) -> Unit) {
            val form = FormBody.Builder()
                .add("grant_type", "password")
                .add("client_id", APIConfig.clientId ?: "")
                .add("username", username)
                .add("password", password)
                .build()
            post("protocol/openid-connect/token", form) { body ->
                val listener = loginListener
                val access = body?.get("access_token")?.asString
                val refresh = body?.get("refresh_token")?.asString
                if (access != null && refresh != null) {
                    loginListener = null
                    listener?.onSuccess(access, refresh)
                    done(true)
                } else {
                    listener?.onFailure()
                    done(false)
                }
            }
        }

        /** Ends the member's session at the sign-in service and forgets its stored tokens. */
        @JvmStatic
        fun keycloakLogout(params: KeycloakLogoutParams) {
            logout(params)
            AllSharePreference.deleteData(Configs.KeycloakToken)
            AllSharePreference.deleteData(Configs.KeycloakRefreshToken)
        }

        /** Ends the second (temporary) session at the sign-in service, if one is stored. */
        @JvmStatic
        fun tempKeycloakLogout(params: KeycloakLogoutParams) {
            if (!params.refresh_token.isNullOrEmpty()) logout(params)
            AllSharePreference.deleteData(Configs.KeycloakRefreshTempToken)
        }

        /** The member's account page of the sign-in service. */
        @JvmStatic
        fun modifyKeycloakMemberInfo(activity: Activity) {
            openWebView(activity, Uri.parse(APIConfig.configSettingURL?.KEYCLOAK_URL + "account"))
        }

        @JvmStatic
        fun openWebView(activity: Activity, uri: Uri) {
            IntentUtils.toWebActivity(activity, uri.toString())
        }

        private fun logout(params: KeycloakLogoutParams) {
            val form = FormBody.Builder()
                .add("client_id", params.client_id ?: "")
                .add("refresh_token", params.refresh_token ?: "")
                .build()
            post("protocol/openid-connect/logout", form) { }
        }

        /** Posts the form under KEYCLOAK_URL; answer gets the JSON body (null on any failure) on the main thread. */
        private fun post(path: String, form: FormBody, answer: (JsonObject?) -> Unit) {
            val base = APIConfig.configSettingURL?.KEYCLOAK_URL
            if (base == null) {
                mainThread.post { answer(null) }
                return
            }
            val request = okhttp3.Request.Builder().url(base + path).post(form).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.i(TAG, "$path: $e")
                    mainThread.post { answer(null) }
                }

                override fun onResponse(call: Call, response: Response) {
                    val text = response.body()?.string()
                    val json = try {
                        if (response.isSuccessful && !text.isNullOrEmpty()) JsonParser.parseString(text).asJsonObject else null
                    } catch (e: RuntimeException) {
                        null
                    }
                    mainThread.post { answer(json) }
                }
            })
        }
    }
}
