package com.renmetix.settv.api.retrofit.manager

import android.os.Handler
import android.os.Looper
import com.belrenor.vdapi.model.AccountItem
import com.belrenor.vdapi.model.ApiStatusCode
import com.belrenor.vdapi.model.CheckRightsItem
import com.belrenor.vdapi.model.CheckRightsParams
import com.belrenor.vdapi.model.ConfigSettingInfo
import com.belrenor.vdapi.model.CouponVerifyData
import com.belrenor.vdapi.model.CouponVerifyParse
import com.belrenor.vdapi.model.EpisodeId_Item
import com.belrenor.vdapi.model.PayKitHistory
import com.belrenor.vdapi.model.SearchData
import com.belrenor.vdapi.model.StarItems
import com.belrenor.vdapi.model.UseTicketHistory
import com.belrenor.vdapi.retrofit.request.ApiProgramme
import com.belrenor.vdapi.retrofit.request.ApiUseTicket
import com.google.gson.JsonObject
import com.renmetix.settv.api.APIConfig
import com.renmetix.settv.api.model.AnnouncementModels
import com.renmetix.settv.api.model.CanPurchase
import com.renmetix.settv.api.model.ChannelItem
import com.renmetix.settv.api.model.CheckTransferModel
import com.renmetix.settv.api.model.CheckUpdateData
import com.renmetix.settv.api.model.ContactForBillingModel
import com.renmetix.settv.api.model.CustomerData
import com.renmetix.settv.api.model.EpgItem
import com.renmetix.settv.api.model.EventItem
import com.renmetix.settv.api.model.FBLoginParse
import com.renmetix.settv.api.model.HighlightBanner
import com.renmetix.settv.api.model.KeycloakSubIdData
import com.renmetix.settv.api.model.LiveData
import com.renmetix.settv.api.model.MenuItem
import com.renmetix.settv.api.model.ProgrammeData
import com.renmetix.settv.api.model.MessageJson
import com.renmetix.settv.api.model.NewsDetailData
import com.renmetix.settv.api.model.NewsSite
import com.renmetix.settv.api.model.OverlayInfoResponse
import com.renmetix.settv.api.model.PayKitItems
import com.renmetix.settv.api.model.ProfileItem
import com.renmetix.settv.api.model.ProgrammeItem
import com.renmetix.settv.api.model.ProgrammeItems
import com.renmetix.settv.api.model.QRCodeLoginData
import com.renmetix.settv.api.model.RegisterParams
import com.renmetix.settv.api.model.ResponseErr
import com.renmetix.settv.api.model.SendMessageData
import com.renmetix.settv.api.model.TokenItem
import com.renmetix.settv.api.model.VerifyReceipt
import com.renmetix.settv.api.retrofit.request.ApiContent
import com.renmetix.settv.api.retrofit.request.ApiMember
import com.renmetix.settv.api.retrofit.request.ApiNews
import com.renmetix.settv.api.retrofit.request.CanPurchaseParams
import com.renmetix.settv.api.retrofit.request.ForgetPasswordData
import com.renmetix.settv.api.retrofit.request.ForgetPasswordParse
import com.renmetix.settv.api.retrofit.request.KeycloakLoginParams
import com.renmetix.settv.api.retrofit.request.LoginParams
import com.renmetix.settv.api.retrofit.request.PayKitItemParams
import com.renmetix.settv.api.retrofit.request.VerifyReceiptParams
import com.renmetix.settv.dao.Category.WatchlaterData
import java.util.ArrayList
import java.util.LinkedList
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app's calls to its servers. Each call goes to a base URL of the configuration document in
 * APIConfig (which must be loaded first) and answers through its Callback on the main thread.
 */
object APIManager {

    /**
     * The Authorization header of every call: member.MemberManager.getAuthorization ("Bearer"
     * with the member's access token, else "Basic" with the app's client credentials). None is
     * sent while this gives null.
     */
    var authorization: () -> String? = { null }

    /** The sign-in service's token as stored by the login ("Bearer ..."), for getKeycloakSubData. */
    var keycloakAuthorization: () -> String? = { null }

    private val mainThread = Handler(Looper.getMainLooper())

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val value = authorization()
            if (value == null || request.header("Authorization") != null) {
                chain.proceed(request)
            } else {
                chain.proceed(request.newBuilder().header("Authorization", value).build())
            }
        }.build()
    }

    /** One Retrofit per base URL, so a newly loaded configuration takes effect at once. */
    private val retrofits = HashMap<String?, Retrofit>()

    private fun retrofit(baseUrl: String?): Retrofit = synchronized(retrofits) {
        retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .client(client)
                .callbackExecutor { mainThread.post(it) }
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    private val urls get() = APIConfig.configSettingURL?.apiUrls

    private fun session() = retrofit(urls?.API_SESSION_URL).create(ApiProgramme.ApiService::class.java)
    private fun content() = retrofit(urls?.API_SESSION_URL).create(ApiContent.ApiService::class.java)
    private fun users() = retrofit(urls?.API_USERS_URL).create(ApiMember.ApiService::class.java)
    private fun usersProgramme() = retrofit(urls?.API_USERS_URL).create(ApiProgramme.ApiService::class.java)
    private fun billing() = retrofit(urls?.API_BILLING_URL).create(ApiProgramme.ApiService::class.java)
    private fun plugin() = retrofit(urls?.API_PLUGIN_URL).create(ApiUseTicket.ApiService::class.java)
    private fun news() = retrofit(APIConfig.configSettingURL?.NEWS_URL).create(ApiNews.ApiService::class.java)
    private fun keycloak() = retrofit(APIConfig.configSettingURL?.KEYCLOAK_URL).create(ApiMember.ApiService::class.java)

    /** The configuration document at url. */
    fun getConfigSetting(url: String, callback: Callback<ConfigSettingInfo>) {
        retrofit(HttpUrl.get(url).resolve("/").toString()).create(ApiContent.ApiService::class.java).getConfigSetting(url).enqueue(callback)
    }

    fun checkUpdate(callback: Callback<CheckUpdateData>) {
        content().checkUpdate().enqueue(callback)
    }

    // member

    fun getForgetPasswordData(params: ForgetPasswordParse, callback: Callback<ForgetPasswordData>) {
        users().getForgetPasswordData(params).enqueue(callback)
    }

    fun getRegister(params: RegisterParams, callback: Callback<TokenItem>) {
        usersProgramme().getRegister(params).enqueue(callback)
    }

    fun getLoginToken(params: LoginParams, callback: Callback<TokenItem>) {
        users().getLoginToken(params).enqueue(callback)
    }

    fun getFBLoginData(params: FBLoginParse, callback: Callback<TokenItem>) {
        users().getFBLoginData(params).enqueue(callback)
    }

    fun getKeycloakVidolToken(params: KeycloakLoginParams, callback: Callback<TokenItem>) {
        users().getKeycloakVidolToken(params).enqueue(callback)
    }

    fun getKeycloakSubData(callback: Callback<KeycloakSubIdData>) {
        keycloak().getKeycloakSubData(keycloakAuthorization()).enqueue(callback)
    }

    fun getProfile(params: Any?, callback: Callback<ProfileItem>) {
        users().getProfile().enqueue(callback)
    }

    fun checkHasTransfer(params: Int, callback: Callback<CheckTransferModel>) {
        users().checkHasTransfer().enqueue(callback)
    }

    fun getAnnouncementData(params: Int, callback: Callback<AnnouncementModels>) {
        users().getAnnouncementData().enqueue(callback)
    }

    fun checkIsProfileMissed(params: Any?, callback: Callback<ContactForBillingModel>) {
        users().checkIsProfileMissed().enqueue(callback)
    }

    fun QRCodeLogin(params: QRCodeLoginData.QRCodeLoginParse, callback: Callback<QRCodeLoginData>) {
        users().QRCodeLogin(params).enqueue(callback)
    }

    fun resendVerifyEmail(params: AccountItem.Params, callback: Callback<JsonObject>) {
        users().resendVerifyEmail(params).enqueue(callback)
    }

    fun getCustomerData(params: Any?, callback: Callback<CustomerData.CustomerDataParse>) {
        users().getCustomerData().enqueue(callback)
    }

    fun sendCustomerListData(params: CustomerData.SetCustomerData, callback: Callback<ApiStatusCode.getStatusCode>) {
        users().sendCustomerListData(params).enqueue(callback)
    }

    fun UploadImage(params: CustomerData.UploadImage, callback: Callback<ApiStatusCode.getStatusCode>) {
        users().UploadImage(params).enqueue(callback)
    }

    // content

    fun getChannelInfoList(params: Any?, callback: Callback<LinkedList<ChannelItem>>) {
        content().getChannelInfoList().enqueue(callback)
    }

    fun getMenuAppData(params: String?, callback: Callback<LinkedList<MenuItem>>) {
        content().getMenuAppData().enqueue(callback)
    }

    /** The home page's banners. */
    fun getHighlightBanners(callback: Callback<LinkedList<HighlightBanner>>) {
        content().getHighlightBanners().enqueue(callback)
    }

    /** One page (offset, limit) of the programmes of a menu item's submenu item: a home block. */
    fun getSubmenuItems(menuId: Int, subId: Int, offset: Int, limit: Int, callback: Callback<ProgrammeData>) {
        content().getSubmenuItems(menuId, subId, offset, limit).enqueue(callback)
    }

    /** One page of the search results for a term: programmes, episodes and events. */
    fun getSearchData(term: String, offset: Int, limit: Int, callback: Callback<SearchData>) {
        session().getSearchDataApp(term, offset, limit).enqueue(callback)
    }

    fun getLive(params: Any?, callback: Callback<ArrayList<LiveData>>) {
        content().getLive().enqueue(callback)
    }

    fun getProgammeData(id: String, callback: Callback<ProgrammeItem>) {
        session().getProgammeData(id).enqueue(callback)
    }

    fun getEpisodeData(id: String, callback: Callback<EpgItem>) {
        session().getEpisodeData(id).enqueue(callback)
    }

    /** A page of a programme's episodes of one type (an EpisodeGroupType name): limit of them from offset. */
    fun getEpisodeListData(programmeId: Int, episodeType: String, offset: Int, limit: Int, callback: Callback<LinkedList<EpgItem>>) {
        session().getEpisodeListData(programmeId, episodeType, offset, limit).enqueue(callback)
    }

    /** Whether the member (or a guest) may play an item: its video id, or the status code that says why not. */
    fun getCheckrights(params: CheckRightsParams, callback: Callback<CheckRightsItem>) {
        session().getCheckrightItem(params).enqueue(callback)
    }

    fun getEvent(id: String, callback: Callback<EventItem>) {
        session().getEvent(id).enqueue(callback)
    }

    fun getStarData(starId: Int, callback: Callback<StarItems>) {
        session().getStarData(starId).enqueue(callback)
    }

    fun getStarProgramData(starId: Int, offset: Int, limit: Int, callback: Callback<LinkedList<ProgrammeItems>>) {
        session().getStarProgramData(starId, offset, limit).enqueue(callback)
    }

    fun getAllStarData(params: StarItems, callback: Callback<LinkedList<StarItems>>) {
        session().getAllStarData(params.isPromoted, params.offset, params.limit).enqueue(callback)
    }

    fun getChannelMessage(params: MessageJson.MessageParams4, callback: Callback<MessageJson>) {
        session().getChannelMs(params.video_type, params.video_id, params.sort).enqueue(callback)
    }

    fun SendChannelMessage(params: SendMessageData.SendMessageParse, callback: Callback<SendMessageData.MQTTChatMessage>) {
        session().sendChannelMessage(params).enqueue(callback)
    }

    fun getOverlayInfo(episodeId: Int, callback: Callback<OverlayInfoResponse>) {
        plugin().getOverlayInfo(episodeId).enqueue(callback)
    }

    fun downloadM3U8File(url: String, callback: Callback<ResponseBody>) {
        content().downloadM3U8File(url).enqueue(callback)
    }

    // purchase

    fun getSupportPlans(params: Any?, callback: Callback<PayKitItems>) {
        billing().getPayKitAllItems().enqueue(callback)
    }

    fun getSupportPlansByEpisode(params: PayKitItemParams, callback: Callback<PayKitItems>) {
        billing().getPayKitItems(params.id.orEmpty(), params.type.orEmpty()).enqueue(callback)
    }

    fun checkItemCanPurchase(params: CanPurchaseParams, callback: Callback<CanPurchase>) {
        billing().canPurchaseResponse(params).enqueue(callback)
    }

    fun verifyReceipt(params: VerifyReceiptParams, callback: Callback<VerifyReceipt>) {
        billing().getVerifyReceipt(params).enqueue(callback)
    }

    // the member's lists: purchases, used tickets, coupons, watch later, watch history

    fun getPurchaseHistory(callback: Callback<PayKitHistory>) {
        billing().getPurchaseHistory().enqueue(callback)
    }

    fun getUseTicketHistory(callback: Callback<UseTicketHistory>) {
        plugin().getUseTicketHistory().enqueue(callback)
    }

    fun couponVerify(params: CouponVerifyParse, callback: Callback<CouponVerifyData>) {
        session().couponVerify(params).enqueue(callback)
    }

    fun getWatchLaterData(offset: Int, limit: Int, callback: Callback<LinkedList<EpgItem>>) {
        session().getWatchLaterData(offset, limit).enqueue(callback)
    }

    fun getWatchHistoryData(limit: Int, callback: Callback<LinkedList<EpgItem>>) {
        session().getWatchHistoryData(limit).enqueue(callback)
    }

    fun addWatchLaterData(episodeId: Int, callback: Callback<WatchlaterData>) {
        session().getWatchLaterData(EpisodeId_Item(episodeId)).enqueue(callback)
    }

    fun deleteFromWatchLater(episodeId: Int, callback: Callback<ResponseErr>) {
        session().deleteFromWatchLater(episodeId).enqueue(callback)
    }

    // news site

    fun getNewsSiteData(params: Any?, callback: Callback<NewsSite?>) {
        news().getNewsSiteData().enqueue(callback)
    }

    fun getNewsSiteInsideData(newsId: String, callback: Callback<NewsDetailData>) {
        news().getNewsSiteInsideData(newsId).enqueue(callback)
    }

    /** The ads of slot siteId, as the text of a JSON array; the call is handed back so it can be cancelled. */
    @Suppress("UNCHECKED_CAST")
    fun getVidolNews(siteId: String, callback: Callback<String?>): Call<String> {
        val call = news().getVidolNews(siteId)
        call.enqueue(callback)
        return call as Call<String>
    }

    fun countVidolNews(adRowId: String, callback: Callback<String?>) {
        news().countVidolNews(adRowId).enqueue(callback)
    }
}
