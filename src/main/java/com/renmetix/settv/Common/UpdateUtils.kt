/*
 * Sets up secure networking and the shared server URL configuration used by API calls, checks that
 * the required server URLs are present, and supplies a listener that reacts to update notices by
 * refreshing or ending the member session. All three methods share the ServerConfig.LegalUrls
 * singleton: initAPIConfig turns its test mode off and clears its update flag, isConfigSetting
 * only reads it, and the listener from memberUpdate clears the flag again after handling an
 * update.
 */
package com.renmetix.settv.Common

import android.content.Context
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.renmetix.settv.member.MemberManager
import com.belrenor.vdapi.config.ServerConfig
import com.belrenor.vdapi.login.LoginManager2
import com.belrenor.vdapi.retrofit.request.ApiCallBack
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext

class UpdateUtils {

    companion object {

        fun initAPIConfig(context: Context) {
            try {
                // Provider and TLS failures are only printed, so the URL configuration below still
                // runs when this block throws.
                ProviderInstaller.installIfNeeded(context.applicationContext)
                val sSLContext = SSLContext.getInstance("TLSv1.2")
                // Null arguments select the default key managers, trust managers and random
                // source.
                sSLContext.init(null, null, null)
                sSLContext.createSSLEngine()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace() // Prints the stack trace of the exception object to the standard error output stream (System.err).
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }

            LogUtils.debug("initAPIConfig", " release版本")

            // With ?., both calls are skipped if getInstance returns null.
            ServerConfig.LegalUrls.getInstance()?.setTestMode(false)
            ServerConfig.LegalUrls.getInstance()?.setNeedUpdate(false)
        }

        /**
         * Returns true only when all six URLs and the setting value are non-empty; a null
         * singleton or URL item makes isNullOrEmpty true, so the result is false.
         */
        fun isConfigSetting() :Boolean {
            return (!ServerConfig.LegalUrls.getInstance()?.getUrlItem()?.getAPI_SESSION_URL().isNullOrEmpty() &&
                    !ServerConfig.LegalUrls.getInstance()?.getUrlItem()?.getAPI_STATIC_URL().isNullOrEmpty() &&
                    !ServerConfig.LegalUrls.getInstance()?.getUrlItem()?.getAPI_PLUGIN_URL().isNullOrEmpty() &&
                    !ServerConfig.LegalUrls.getInstance()?.getUrlItem()?.getAPI_USERS_URL().isNullOrEmpty() &&
                    !ServerConfig.LegalUrls.getInstance()?.getUrlItem()?.getAPI_BILLING_URL().isNullOrEmpty() &&
                    !ServerConfig.LegalUrls.getInstance()?.getUrlItem()?.getWSS_TVBOX_URL().isNullOrEmpty() &&
                    !ServerConfig.LegalUrls.getInstance()?.getSettingValue().isNullOrEmpty())
        }


        /**
         * The captured context may be null and is passed to getUserToken unchanged.
         */
        fun memberUpdate(context: Context?): ApiCallBack.UpdateListener? {
            return object : ApiCallBack.UpdateListener {
                override fun onUpdate(isUpdate: Boolean, isLogin: Boolean) {
                    LogUtils.debug("onUpdate", " isupdate = $isUpdate")
                    // When isUpdate is false, nothing runs and the update flag keeps its value.
                    if (isUpdate) {
                        if (isLogin) {
                            MemberManager.getInstance()
                                .updateUserToken(LoginManager2.Companion.getInstance().getUserToken(context))
                        } else {
                            MemberManager.getInstance().logout()
                        }
                        // Cleared after either the token refresh or the logout.
                        ServerConfig.LegalUrls.getInstance()?.setNeedUpdate(false)
                    }
                }
            }
        }

    }
}
