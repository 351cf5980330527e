/*
 * Declares the content calls for Retrofit, which APIManager builds on API_SESSION_URL, or on a
 * host root for the configuration call. Each annotation becomes the method and path of one
 * request.
 */
package com.renmetix.settv.api.retrofit.request

import com.belrenor.vdapi.model.ConfigSettingInfo
import com.renmetix.settv.api.model.ChannelItem
import com.renmetix.settv.api.model.CheckUpdateData
import com.renmetix.settv.api.model.HighlightBanner
import com.renmetix.settv.api.model.LiveData
import com.renmetix.settv.api.model.MenuItem
import com.renmetix.settv.api.model.ProgrammeData
import java.util.ArrayList
import java.util.LinkedList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Only a namespace for ApiService, with no members of its own.
 */
class ApiContent {

    /**
     * The content API (base URL API_SESSION_URL) where ApiProgramme declares nothing, and the
     * calls to a whole URL. Paths have no leading slash.
     */
    interface ApiService {
        @GET("channels")
        fun getChannelInfoList(): Call<LinkedList<ChannelItem>>

        @GET("menu")
        fun getMenuAppData(): Call<LinkedList<MenuItem>>

        @GET("highlight_banners")
        fun getHighlightBanners(): Call<LinkedList<HighlightBanner>>

        /**
         * menuId and subId fill the two path segments, and offset and limit are added as query
         * parameters.
         */
        @GET("menu/{menu}/submenu_items/{sub}")
        fun getSubmenuItems(@Path("menu") menuId: Int, @Path("sub") subId: Int,
                            @Query("offset") offset: Int, @Query("limit") limit: Int): Call<ProgrammeData>

        @GET("live")
        fun getLive(): Call<ArrayList<LiveData>>

        /**
         * The os=android query is fixed in the path text, so every update check asks about
         * Android.
         */
        @GET("settings/update_app?os=android")
        fun checkUpdate(): Call<CheckUpdateData>

        @GET
        fun getConfigSetting(@Url url: String): Call<ConfigSettingInfo>

        @GET
        fun downloadM3U8File(@Url url: String): Call<ResponseBody>
    }
}
