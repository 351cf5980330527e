/*
 * Keeps the stored login token fresh before API requests and replays requests that were held back
 * while a refresh ran. checkRefreshToken uses checkTimeExpired to decide whether the token is near
 * its end, and if so starts one refresh through refreshToken, with the inRefreshing flag set under
 * a lock. Requests queued with addToWaitintQueue stay in mWaitingQueue until the refresh callback
 * succeeds or fails. processWaitingQueue then sends each of them through ApiController by its
 * apiId, records each resulting Call for clearCallList to cancel, and empties the queue.
 * parseconfigSettingInfo stores server settings in ServerConfig, including the isAir flag that
 * sets the expiry margin.
 */
package com.belrenor.vdapi.retrofit.manager

import android.content.Context

import com.belrenor.vdapi.config.ServerConfig
import com.belrenor.vdapi.login.LoginManager2
import com.belrenor.vdapi.model.CheckRightsParams
import com.belrenor.vdapi.model.ConfigSettingInfo
import com.belrenor.vdapi.model.CouponVerifyParse
import com.belrenor.vdapi.model.CustomerData
import com.belrenor.vdapi.model.EpisodeId_Item
import com.belrenor.vdapi.model.QRCodeLoginData
import com.belrenor.vdapi.model.ResendReceiptParams
import com.belrenor.vdapi.model.SendMessageData
import com.belrenor.vdapi.model.SetParentLockData
import com.belrenor.vdapi.model.SetVerifyLockData
import com.belrenor.vdapi.model.TokenItem
import com.belrenor.vdapi.model.UseTicketParams
import com.belrenor.vdapi.retrofit.request.ApiCallBack
import com.belrenor.vdapi.retrofit.request.ApiProgramme
import com.belrenor.vdapi.retrofit.request.ApiUser

import java.text.ParseException
import java.text.SimpleDateFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Has no instance members, so callers use only the companion object's members.
 */
class ApiHelper {

    companion object {
        /**
         * These ids are compared with ApiWaitingItem.apiId by string equality in
         * processWaitingQueue, so each value must be distinct from the others; the names and
         * values do not need to match.
         */
        const val API_CustomerData = "API_CustomerData"
        const val API_CustomerListData = "API_CustomerListData"
        const val API_QRCodeLogin = "API_QRCodeLogin"
        const val API_SendChannelMessage = "API_SendChannelMessage"
        const val API_SendParentLock = "API_SendParentLock"
        const val API_UploadImage = "API_API_UploadImage"
        const val API_VerifyParentLock = "API_VerifyParentLock"
        const val API_addWatchLaterData = "API_addWatchLaterData"
        const val API_checkItemCanPurchase = "API_checkItemCanPurchase"
        const val API_deleteFromWatchHistory = "API_deleteFromWatchHistory"
        const val API_deleteFromWatchLater = "API_deleteFromWatchLater"
        const val API_getCheckrights = "API_getCheckrights"
        const val API_getCouponVerify = "API_getCouponVerify"
        const val API_getOverlayInfo = "API_getOverlayInfo"
        const val API_getProfile = "API_getProfile"
        const val API_getPurchaseHistory = "API_getPurchaseHistory"
        const val API_getStarData = "API_getStarData"
        const val API_getSupportPlansByEpisode = "API_getSupportPlansByEpisode"
        const val API_getUseTicketHistory = "API_getUseTicketHistory"
        const val API_getWatchHistoryData = "API_getWatchHistoryData"
        const val API_getWatchLaterData = "API_getWatchLaterData"
        const val API_recordWatchHistory = "API_recordWatchHistory"
        const val API_resendReceiptApp = "API_resendReceiptApp"
        const val API_useTicket = "API_useTicket"
        const val API_verifyReceipt = "API_verifyReceipt"

        val TAG = "ApiHelper"
        /**
         * True from the moment checkRefreshToken starts a refresh until the refresh callback
         * reaches onResponse or onFailure. It is marked volatile because the callback resets it
         * while checkRefreshToken reads it under the lock.
         */
        @Volatile
        private var inRefreshing = false

        /**
         * Requests held while a refresh is in flight. Duplicates are kept and each is sent once,
         * and the list is emptied only at the end of processWaitingQueue.
         */
        private var mWaitingQueue: MutableList<ApiWaitingItem> = arrayListOf()
        /**
         * Holds every Call started by processWaitingQueue. A finished call stays in the list until
         * clearCallList cancels the calls and empties it.
         */
        private var mCallItemList: MutableList<Call<Any?>> = arrayListOf()

        /**
         * Returns false when the token is not treated as expired, which also covers a logged-out
         * user and missing time data. Otherwise it returns true, meaning a refresh is under way
         * either from this call or from an earlier one, so callers running at the same time share
         * one refresh rather than each sending their own.
         */
        fun checkRefreshToken(context: Context, locale: String?, versionName: String?): Boolean {
            synchronized(this) {
                if (!checkTimeExpired(context)) {
                    return false
                }
                if (!inRefreshing) {
                    refreshToken(context, locale, versionName)
                    inRefreshing = true
                }
            }
            return true
        }

        /**
         * A null item is ignored and causes no error.
         */
        fun addToWaitintQueue(item: ApiWaitingItem?) {
            if (item != null && mWaitingQueue != null) {
                mWaitingQueue.add(item)
            }
        }

        fun addToCallList(call: Call<Any?>?) {
            if (call != null && mCallItemList != null) {
                mCallItemList.add(call)
            }
        }

        /**
         * Cancels each recorded call in the order the calls were added, then empties the list, so
         * a later clearCallList call does not cancel them again.
         */
        fun clearCallList() {
            if (mCallItemList != null) {
                for (call in mCallItemList) {
                    call.cancel()
                }
                mCallItemList.clear()
            }
        }


        /**
         * Computes the seconds left before the token expires as creation time plus expires_in
         * minus now, and returns true once that value falls below the margin. The margin is 7200
         * seconds when isAir is false and 0 when it is true. Returns false when the user is logged
         * out, when either value is missing, or when the creation time fails to parse, so none of
         * those cases starts a refresh.
         */
        fun checkTimeExpired(context: Context): Boolean {
            // A null answer from isLoggedIn throws instead of being treated as logged out.
            val isLoggedIn = LoginManager2.instance().isLoggedIn(context) ?: throw NullPointerException()
            if (!isLoggedIn) {
                return false
            }
            val create = LoginManager2.instance().getTokenTime(context)
            val expires_in = LoginManager2.instance().getExpiresIn(context)
            var isExpired = false
            // An empty creation time, the literal text "null", or expires_in of -1 all return
            // false with no date parsing.
            if (isStringEmpty(create) || expires_in == -1) {
                return isExpired
            }
            // The pattern 'Z' expects a numeric zone offset such as +0800. A creation time in any
            // other form throws ParseException, which the catch below turns into "not expired".
            var strDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            try {
                // parse gives milliseconds since the epoch, and dividing by 1000 puts the time in
                // seconds, the unit the sum with expires_in assumes.
                var time = strDate.parse(create).time / 1000
                var now = (System.currentTimeMillis() / 1000)


                // A null ServerConfig instance or a null isAir value throws here. That throw
                // happens inside the try, but only ParseException is caught, so it reaches the
                // caller.
                val isAir = ServerConfig.instance()?.isAir() ?: throw NullPointerException()
                // Seconds before expiry from which the token already counts as expired
                val secDuration = if (!isAir) 7200 else 0
                // Example: created at 10:00:00 with expires_in 86400 gives an expiry at 10:00:00
                // the next day. With the 7200 margin the token counts as expired from just after
                // 08:00:00 that day. With a margin of 0 it counts as expired only once 10:00:00
                // has passed.
                if ((time + expires_in!!) - now < secDuration) {
                    isExpired = true
                }
            } catch (e: ParseException) {
                isExpired = false
                e.printStackTrace()

            }
            return isExpired
        }

        /**
         * Sends a refresh_token grant built from the stored refresh token, and does nothing when
         * the user is logged out. Every response path and onFailure clear inRefreshing and replay
         * the queue, so held requests are always released, even when the refresh fails and they go
         * out with whatever token is still stored.
         */
        fun refreshToken(context: Context, locale: String?, versionName: String?) {
            val isLoggedIn = LoginManager2.instance().isLoggedIn(context)
                    ?: throw NullPointerException()
            if (isLoggedIn) {
                val params = ApiUser.RefreshTokenParams().apply {
                    grant_type = "refresh_token"
                    this.refresh_token = LoginManager2.instance().getRefreshToken(context)
                }

                ApiController.getInstance(locale, versionName).refreshToken(context, params,
                        object : Callback<TokenItem> {
                            override fun onResponse(call: Call<TokenItem>, response: Response<TokenItem>) {
                                // A successful response whose body has no status_code is saved as
                                // the new token. A body that does carry a status_code clears the
                                // token and logs the user out, and queued requests still replay
                                // afterwards.
                                if (response.isSuccessful && response.body() != null) {
                                    val hasStatusCode = response.body()!!.status_code != null
                                    if (!hasStatusCode) {
                                        LoginManager2.instance().saveToken(context, response.body())
                                        LoginManager2.instance().setLoggedIn(context, true)
                                    } else {
                                        LoginManager2.instance().clearToken(context)
                                        LoginManager2.instance().setLoggedIn(context, false)
                                    }
                                    ServerConfig.instance()?.setAboutFlag(true)
                                    // The flag is cleared before the replay, so a
                                    // checkRefreshToken call made after this point can start a new
                                    // refresh.
                                    inRefreshing = false
                                    processWaitingQueue(locale, versionName)
                                } else {
                                    // An HTTP error or an empty body leaves the stored token and
                                    // the login state unchanged and only releases the queue.
                                    inRefreshing = false
                                    processWaitingQueue(locale, versionName)
                                }
                            }

                            // A network or conversion failure is handled like an HTTP error: the
                            // token is kept and the queued requests are sent.
                            override fun onFailure(call: Call<TokenItem>, t: Throwable) {
                                inRefreshing = false
                                processWaitingQueue(locale, versionName)
                            }
                        })
            }
        }

        /**
         * Has no effect when apiUrls is null. Otherwise the URLs are stored first, and only then
         * does a null isAir throw, leaving the new URLs already in place. The three static page
         * addresses are API_SESSION_URL with the same static_file path appended, differing only in
         * the file parameter.
         */
        fun parseconfigSettingInfo(configSettingInfo: ConfigSettingInfo) {
            if(configSettingInfo.apiUrls!=null){
                ServerConfig.instance()?.setApiUrls(configSettingInfo.apiUrls)
                ServerConfig.instance()?.setAir(configSettingInfo.isAir ?: throw NullPointerException())
                ServerConfig.instance()?.setAboutUrl(configSettingInfo.apiUrls?.API_SESSION_URL + "static_file/vidol_set?file=about")
                ServerConfig.instance()?.setTermsFlag(configSettingInfo.apiUrls?.API_SESSION_URL + "static_file/vidol_set?file=terms")
                ServerConfig.instance()?.setPrivacyFlag(configSettingInfo.apiUrls?.API_SESSION_URL + "static_file/vidol_set?file=privacy")
            }
        }

        /**
         * Returns true for null, for "", and for the literal text "null", and false for any other
         * string. Whitespace is not trimmed, so " " returns false.
         */
        fun isStringEmpty(text: String?): Boolean {
            if (text == null)
                return true
            if (text.length == 0)
                return true
            if (text == "null")
                return true
            return if (text.length > 0) false else true
        }

        /**
         * For each queued item that has a context, the apiId selects the matching ApiController
         * method. The item's params are cast to that API's parameter type and updateData to
         * UpdateListener, so a wrong or null value in a cast to a non-null type throws a cast
         * exception during the replay. Items with a null context or an unknown apiId are skipped
         * without a request.
         */
        @Suppress("UNCHECKED_CAST")
        fun processWaitingQueue(locale: String?, versionName: String?) {
            if (mWaitingQueue != null && mWaitingQueue.size > 0) {
                for (item in mWaitingQueue) {
                    if (item == null) {
                        continue
                    }
                    val context = item.context ?: continue
                    val apiId = item.apiId
                    val params = item.params
                    val callBack = item.callBack
                    val updateData = item.updateData
                    // The first six ids need both params and callBack to be non-null. The ids
                    // after them check only callBack.
                    if (apiId != null && apiId == API_getCheckrights) {
                        if (params != null && callBack != null) {
                            val call=ApiController.getInstance(locale, versionName).getCheckrights(context,params as CheckRightsParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_recordWatchHistory) {
                        if (params != null && callBack != null) {
                            val call =ApiController.getInstance(locale, versionName).recordWatchHistory(context,params as ApiProgramme.WatchHistoryParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_useTicket) {
                        if (params != null && callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).useTicket(context,params as UseTicketParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getSupportPlansByEpisode) {
                        if (params != null && callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getSupportPlansByEpisode(context,params as ApiProgramme.PayKitItemParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_checkItemCanPurchase) {
                        if (params != null && callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).checkItemCanPurchase(context,params as ApiProgramme.CanPurchaseParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_verifyReceipt) {
                        if (params != null && callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).verifyReceipt(context,params as ApiProgramme.VerifyReceiptParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getPurchaseHistory) {
                        if (callBack != null) {
                            // getPurchaseHistory, getUseTicketHistory, getProfile and
                            // getCustomerData receive params without a cast, so a null params
                            // value reaches ApiController unchanged.
                            val call = ApiController.getInstance(locale, versionName).getPurchaseHistory(context,params,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getUseTicketHistory) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getUseTicketHistory(context,params,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getWatchHistoryData) {
                        if (callBack != null) {
                            // Ids whose params is cast to Int (watch history, overlay info, both
                            // deletes and star data) throw when params is null, because the cast
                            // is to the non-null Int type.
                            val call = ApiController.getInstance(locale, versionName).getWatchHistoryData(context,params as Int,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getWatchLaterData) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getWatchLaterData(context,params as ApiProgramme.WatchLaterParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getOverlayInfo) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getOverlayInfo(context,params as Int,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getProfile) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getProfile(context,params,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_resendReceiptApp) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).resendReceiptApp(context,params as ResendReceiptParams,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getCouponVerify) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getCouponVerify(context,params as CouponVerifyParse,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_addWatchLaterData) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).addWatchLaterData(context,params as EpisodeId_Item,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_SendChannelMessage) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).SendChannelMessage(context,params as SendMessageData.SendMessageParse,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_QRCodeLogin) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).QRCodeLogin(context,params as QRCodeLoginData.QRCodeLoginParse,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_deleteFromWatchHistory) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).deleteFromWatchHistory(context,params as Int,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_deleteFromWatchLater) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).deleteFromWatchLater(context,params as Int,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_getStarData) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getStarData(context,params as Int,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_SendParentLock) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).SendParentLock(context,params as SetParentLockData,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_VerifyParentLock) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).VerifyParentLock(context,params as SetVerifyLockData,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_CustomerData) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).getCustomerData(context,params,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_CustomerListData) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).sendCustomerListData(context,params as CustomerData.SetCustomerData,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    } else if (apiId != null && apiId == API_UploadImage) {
                        if (callBack != null) {
                            val call = ApiController.getInstance(locale, versionName).UploadImage(context,params as CustomerData.UploadImage,updateData as ApiCallBack.UpdateListener,callBack)
                            addToCallList(call as Call<Any?>)
                        }
                    }
                }
                // Clearing after the loop also drops items that were skipped or not matched, so a
                // request is never retried by a later processWaitingQueue call.
                mWaitingQueue.clear()
            }
        }
    }


}
