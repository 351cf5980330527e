/*
 * Declares the Retrofit endpoints for ticket use, ticket history, the remaining ticket count,
 * overlay info and per-episode statistics. Each path is relative and resolves against the base URL
 * of the Retrofit instance that builds the service.
 */
package com.belrenor.vdapi.retrofit.request

import com.belrenor.vdapi.model.LeftTicketCount
import com.renmetix.settv.api.model.OverlayInfoResponse
import com.belrenor.vdapi.model.UseTicketHistory
import com.belrenor.vdapi.model.UseTicketParams
import com.belrenor.vdapi.model.UseTicketResponse
import com.belrenor.vdapi.model.VodStatisticData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

class ApiUseTicket {
    /**
     * Built through Retrofit.create, and each returned Call sends nothing until execute or enqueue
     * is called on it.
     */
    interface ApiService {
        /**
         * 使用點數牌
         * @param params UseTicketParams
         * @return Call<UseTicketResponse>
         */
        @POST("theatersinglerent/theater_voucher_used")
        fun useTicket(@Body params: UseTicketParams): Call<UseTicketResponse>

        /**
         * 取得使用點數牌紀錄
         *
         * @return Call<UseTicketHistory>
         */
        @GET("theatersinglerent/theater_voucher_query_used")
        fun getUseTicketHistory(): Call<UseTicketHistory>

        /**
         * 取得剩餘點數牌數量
         *
         * @return Call<LeftTicketCount>
         */
        @POST("theatersinglerent/avil_stock")
        fun getLeftTicketCount(): Call<LeftTicketCount>

        /**
         * Retrofit puts the episodeId argument into the path, so 42 requests "overlayad/42".
         */
        @GET("overlayad/{episodeId}")
        fun getOverlayInfo(@Path("episodeId") episodeId: Int): Call<OverlayInfoResponse>

        /**
         * Same path substitution as the overlay call: episodeId 7 becomes "statistic/7".
         */
        @GET("statistic/{episodeId}")
        fun vodStatistic(@Path("episodeId") episodeId: Int): Call<VodStatisticData>
    }
}
