package com.renmetix.settv.api.retrofit.request

import com.renmetix.settv.api.model.NewsDetailData
import com.renmetix.settv.api.model.NewsSite
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class ApiNews {

    /** The news site and its ad slots (base URL NEWS_URL). Paths have no leading slash. */
    interface ApiService {
        @GET("home")
        fun getNewsSiteData(): Call<NewsSite?>

        @GET("news/{newsId}")
        fun getNewsSiteInsideData(@Path("newsId") newsId: String): Call<NewsDetailData>

        /** The slot's ads as the text of a JSON array. */
        @GET("ads/{siteId}")
        fun getVidolNews(@Path("siteId") siteId: String): Call<String?>

        @GET("ads/{adRowId}/click")
        fun countVidolNews(@Path("adRowId") adRowId: String): Call<String?>
    }
}
