/*
 * Declares the Retrofit endpoints a client uses to talk to a video backend (rights checks,
 * packages and purchases, programmes, episodes and stars, search, message boards, watch history
 * and watch later, SMS codes and coupons), plus small parameter holders. Retrofit builds an
 * implementation of the interface. Each method then returns an unexecuted Call that the caller
 * runs once, with execute or enqueue. Body parameters are turned into request bodies by whatever
 * converter that Retrofit instance has. Path and query arguments become parts of the URL.
 */
package com.belrenor.vdapi.retrofit.request

import com.google.gson.JsonObject
import com.renmetix.settv.api.model.CanPurchase
import com.renmetix.settv.dao.Category.RecordLastData
import com.belrenor.vdapi.model.CertifiedCheckData
import com.belrenor.vdapi.model.CertifiedData
import com.belrenor.vdapi.model.CheckRightsItem
import com.belrenor.vdapi.model.CheckRightsParams
import com.belrenor.vdapi.model.CouponVerifyData
import com.belrenor.vdapi.model.CouponVerifyParse
import com.renmetix.settv.api.model.EpgItem
import com.belrenor.vdapi.model.EpisodeId_Item
import com.renmetix.settv.dao.Entity.EpisodeType
import com.renmetix.settv.api.model.EventItem
import com.belrenor.vdapi.model.IsRegisterAccount
import com.belrenor.vdapi.model.MessageBoardsParse
import com.belrenor.vdapi.model.MessageData
import com.renmetix.settv.api.model.MessageJson
import com.belrenor.vdapi.model.PayKitHistory
import com.renmetix.settv.api.model.PayKitItems
import com.renmetix.settv.api.model.ProgrammeItem
import com.renmetix.settv.api.model.ProgrammeItems
import com.renmetix.settv.api.model.RegisterParams
import com.belrenor.vdapi.model.ResendReceipt
import com.belrenor.vdapi.model.ResendReceiptData
import com.belrenor.vdapi.model.ResendReceiptParams
import com.renmetix.settv.api.model.ResponseErr
import com.belrenor.vdapi.model.SearchData
import com.belrenor.vdapi.model.SearchResultItem
import com.renmetix.settv.api.model.SendMessageData
import com.belrenor.vdapi.model.StarItems
import com.renmetix.settv.api.model.TokenItem
import com.renmetix.settv.api.model.VerifyReceipt
import com.belrenor.vdapi.model.VideoTypeItem
import com.belrenor.vdapi.model.VideoTypeItemWithSsId
import com.renmetix.settv.dao.Category.WatchlaterData
import com.renmetix.settv.api.retrofit.request.CanPurchaseParams
import com.renmetix.settv.api.retrofit.request.PayKitItemParams
import com.renmetix.settv.api.retrofit.request.VerifyReceiptParams
import java.util.LinkedList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Pure namespace with no state of its own: it only nests the service interface and the parameter
 * classes, so instances of it are never needed to reach them.
 */
class ApiProgramme {

    /**
     * Paths here are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this interface.
     */
    interface ApiService {
        // app 檢查是否有訂閱
        @POST("rights")
        fun getVideoDao1(@Body userToken: VideoTypeItem): Call<CheckRightsItem>

        /**
         * Same "rights" endpoint as getVideoDao1. Only the body type differs, so the caller picks
         * the JSON shape sent by picking the method.
         */
        @POST("rights")
        fun getVideoDao2(@Body userToken: VideoTypeItemWithSsId): Call<CheckRightsItem>

        /**
         * A third body shape for the same "rights" endpoint, all answered with CheckRightsItem.
         */
        @POST("rights")
        fun getCheckrightItem(@Body userToken: CheckRightsParams): Call<CheckRightsItem>

        // get PayKit All Items
        @GET("packages/all?with=plans&from=app")
        fun getPayKitAllItems(): Call<PayKitItems>

        // get PayKit Items
        @GET("packages/plans")
        fun getPayKitItems(
                @Query("id") id: String,
                @Query("type") type: String
        ): Call<PayKitItems>

        /**
         * Serializes CanPurchaseParams as the body and returns a CanPurchase answer for the caller
         * to inspect.
         */
        @POST("packages/can_purchase")
        fun canPurchaseResponse(@Body params: CanPurchaseParams): Call<CanPurchase>

        //  get PurchaseHistory
        @GET("packages/transactions")
        fun getPurchaseHistory(): Call<PayKitHistory>

        /**
         * Although this is a POST, the email travels as a URL query parameter, not in a body.
         */
        @POST("Users/exist")
        fun getIsAlreadyRegisterAccountCheck(@Query("email") mail: String): Call<IsRegisterAccount>

        /**
         * The String id is URL-encoded into the path, so "12" yields programmes/12.
         */
        @GET("programmes/{id}")
        fun getProgammeData(@Path("id") id: String): Call<ProgrammeItem>

        @GET("events/{id}")
        fun getEvent(@Path("id") id: String): Call<EventItem>

        @GET("episodes/{id}")
        fun getEpisodeData(@Path("id") id: String): Call<EpgItem>

        /**
         * Same endpoint as getEpisodeData, but it takes an Int id; both produce episodes/{id}.
         */
        @GET("episodes/{id}")
        fun getLastEpisodeData(@Path("id") id: Int): Call<EpgItem>

        /**
         * Pages with offset and limit; for example, id 5, offset 20 and limit 10 give
         * programmes/5/episodes?episode_type=…&offset=20&limit=10.
         */
        @GET("programmes/{id}/episodes")
        fun getEpisodeListData(@Path("id") id: Int, @Query("episode_type") episode_type: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<LinkedList<EpgItem>>

        /**
         * The enum query value is written with its string form. No limit is sent, so the page size
         * is whatever the server applies.
         */
        @GET("programmes/{id}/episodes")
        fun getEpisodesFrom(@Path("id") id: Int, @Query("episode_type") episode_type: EpisodeType.EpisodeGroupType, @Query("offset") offset: Int): Call<List<EpgItem>>

        @GET("stars/{starId}")
        fun getStarData(@Path("starId") starId: Int): Call<StarItems>

        /**
         * The Boolean becomes "true" or "false" in the query string.
         */
        @GET("stars")
        fun getAllStarData(@Query("promoted") promoted: Boolean, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<LinkedList<StarItems>>

        @GET("stars/{starId}/programmes_feat")
        fun getStarProgramData(@Path("starId") starId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<LinkedList<ProgrammeItems>>

        /**
         * Same path as getSearchDataApp, but it sends offset as a String plus a locale, and parses
         * into SearchResultItem instead of SearchData.
         */
        @GET("search/home")
        fun getSearchData(@Query("search_term") search_term: String, @Query("offset") offset: String, @Query("locale") locale: String): Call<SearchResultItem>

        @GET("search/home")
        fun getSearchDataApp(@Query("search_term") search_term: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Call<SearchData>

        // Verify Purchase
        @POST("InAppPurchase/verify_receipt")
        fun getVerifyReceipt(@Body verify_receipt: VerifyReceiptParams): Call<VerifyReceipt>

        @POST("register")
        fun getRegister(@Body userRegisterItem: RegisterParams): Call<TokenItem>

        @POST("resend_receipt")
        fun getResendReceipt(@Body resendReceiptParams: ResendReceiptParams): Call<ResendReceipt>

        /**
         * Returns a raw Gson JsonObject, so callers read fields by key rather than through a
         * model.
         */
        @POST("boards/message")
        fun sendMessageToBoards(@Body message: MessageBoardsParse): Call<JsonObject>

        /**
         * The Int fills {episode_id}.
         */
        @DELETE("watchhistory/{episode_id}")
        fun deleteFromWatchHistory(@Path("episode_id") episodeId: Int): Call<ResponseErr>

        /**
         * Mirrors deleteFromWatchHistory: the Int fills {episode_id}, and errors come back as
         * ResponseErr.
         */
        @DELETE("watchlater/{episode_id}")
        fun deleteFromWatchLater(@Path("episode_id") episodeId: Int): Call<ResponseErr>

        // Channel get message
        @GET("boards/message_app")
        fun getChannelMs(
                @Query("video_type") video_type: String,
                @Query("video_id") video_id: String,
                @Query("sort") sort: String
        ): Call<MessageJson>

        // vod get message
        @GET("boards/message_app")
        fun getVodMs(
                @Query("video_type") video_type: String,
                @Query("video_id") video_id: String,
                @Query("sort") sort: String
        ): Call<MessageData>

        /**
         * Both the request and response types are nested in SendMessageData.
         */
        @POST("message")
        fun sendChannelMessage(@Body sendData: SendMessageData.SendMessageParse): Call<SendMessageData.MQTTChatMessage>

        // 取得驗證碼
        @POST("api/other/send/sms")
        fun getCertified(@Body message: CertifiedParams): Call<CertifiedData>

        /**
         * Despite the get prefix, this POSTs a WatchHistoryParams body to the watchhistory path
         * and returns a RecordLastData.
         */
        @POST("watchhistory")
        fun getWatchHistory(@Body message: WatchHistoryParams): Call<RecordLastData>

        /**
         * Overloads the GET getWatchLaterData; Kotlin tells them apart by parameter types, and
         * this one POSTs an episode body.
         */
        @POST("watchlater")
        fun getWatchLaterData(@Body message: EpisodeId_Item): Call<WatchlaterData>

        /**
         * Only a limit is sent, so this always asks for the first page of watch history.
         */
        @GET("watchhistory")
        fun getWatchHistoryData(@Query("limit") limit: Int): Call<LinkedList<EpgItem>>

        /**
         * Paged GET of watch-later episodes, selected over the POST overload when two Ints are
         * passed.
         */
        @GET("watchlater")
        fun getWatchLaterData(@Query("offset") offset: Int, @Query("limit") limit: Int): Call<LinkedList<EpgItem>>

        // 檢查驗證碼
        @GET("api/other/check/sms?")
        fun getCertifiedCheck(@Query("phone") phone: String, @Query("code") code: String): Call<CertifiedCheckData>

        /**
         * A different path from getResendReceipt, though the same ResendReceiptParams body type is
         * used, so the two calls are not interchangeable.
         */
        @POST("InAppPurchase/resend_receipt")
        fun resendReceipt(@Body message: ResendReceiptParams): Call<ResendReceiptData>

        @POST("coupons")
        fun couponVerify(@Body message: CouponVerifyParse): Call<CouponVerifyData>
    }

    /**
     * Mutable holder whose id and offset start at 0 and whose episode_type starts at null until
     * set.
     */
    class getEpListParams {
        var id: Int? = 0
        /**
         * Java callers see getType/setType, while Kotlin code still uses episode_type.
         */
        @get:JvmName("getType") @set:JvmName("setType")
        var episode_type: String? = null
        var offset: Int? = 0
    }


    /**
     * Constructor values are copied into nullable vars, so they can later be reassigned, or set to
     * null.
     */
    class getEpisodesFromParams(myId: Int, myType: EpisodeType.EpisodeGroupType?, myOffset: Int){
        var id: Int? = myId
        @get:JvmName("getType") @set:JvmName("setType")
        var episode_type: EpisodeType.EpisodeGroupType? = myType
        var offset: Int? = myOffset
    }

    class getSearchDataParams(
            var search_term: String?,
            @get:JvmName("getSffset") @set:JvmName("setSffset")
            var offset: String?,
            var locale: String?
    )

    /**
     * The internal modifier keeps these properties visible only within the same module.
     */
    class CheckTokenParams(
            internal var user_id: String,
            internal var prod_type: String,
            internal var token: String,
            internal var member_id: String) {
    }

    /**
     * Matches the body of getWatchHistory; every field, including time_played, is a String.
     */
    class WatchHistoryParams(
            internal var session_id: String,
            internal var action_type: String,
            internal var time_played: String,
            internal var item_type: String,
            internal var item_id: String
    ) {

    }

    /**
     * Holds the offset and limit pair of a watch-later page as internal properties.
     */
    class WatchLaterParams(
            internal var offset: Int,
            internal var limit: Int
    ) {

    }

    /**
     * The body of getCertified, carrying only the phone number.
     */
    class CertifiedParams(internal var phone: String) {

    }

    /**
     * Both values are fixed after construction, because the vals are assigned once in init.
     */
    class CertifiedCheckParams(myPhone: String?, myCode: String?) {
        val phone: String?
        val code: String?

        init {
            phone = myPhone
            code = myCode
        }
    }
        }
