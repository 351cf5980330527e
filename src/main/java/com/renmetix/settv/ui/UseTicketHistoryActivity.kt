/*
 * Lists the tickets the member used. Each row of the history answer becomes a pair of a title and
 * a detail string with its use and expiry times, and the list goes to the inherited show. No body
 * or data list, or a failed call, shows an empty list.
 */
package com.renmetix.settv.ui

import android.os.Bundle
import com.belrenor.vdapi.model.UseTicketHistory
import com.renmetix.settv.R
import com.renmetix.settv.api.retrofit.manager.APIManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The tickets the member used, from the server: what for, when, and until when it plays. */
class UseTicketHistoryActivity : HistoryListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.use_ticket_history)
        APIManager.getUseTicketHistory(object : Callback<UseTicketHistory> {
            override fun onResponse(call: Call<UseTicketHistory>, response: Response<UseTicketHistory>) {
                show(response.body()?.data.orEmpty().map {
                    // A null title, use time or expiry time shows as empty text instead of
                    // failing.
                    Pair(it.title.orEmpty(), getString(R.string.use_ticket_history_detail, it.used_at.orEmpty(), it.expired_at.orEmpty()))
                })
            }

            override fun onFailure(call: Call<UseTicketHistory>, t: Throwable) {
                // A failed request still calls show, with nothing to list.
                show(emptyList())
            }
        })
    }
}
