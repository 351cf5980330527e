/*
 * Lists the member's purchases. Each row of the purchase-history answer becomes a pair of a title
 * line and a detail line, and the whole list goes to the inherited show. A missing body or data
 * list shows an empty list, as a failed call does.
 */
package com.renmetix.settv.ui

import android.os.Bundle
import com.belrenor.vdapi.model.PayKitHistory
import com.renmetix.settv.R
import com.renmetix.settv.api.retrofit.manager.APIManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The member's purchases from the server: package and plan, price, state, paid and end dates. */
class PurchaseHistoryActivity : HistoryListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.purchase_history)
        APIManager.getPurchaseHistory(object : Callback<PayKitHistory> {
            override fun onResponse(call: Call<PayKitHistory>, response: Response<PayKitHistory>) {
                show(response.body()?.data.orEmpty().map {
                    // The title joins package title and plan title, with the plan part empty when
                    // null; in the detail a null price shows as 0 and any other null field as
                    // empty text.
                    Pair("${it.package_title} ${it.plan_title.orEmpty()}",
                        getString(R.string.purchase_history_detail, it.price ?: 0, it.currency.orEmpty(), it.status.orEmpty(), it.paid_at.orEmpty(), it.expires_at.orEmpty()))
                })
            }

            override fun onFailure(call: Call<PayKitHistory>, t: Throwable) {
                // A failed request still calls show, with nothing to list.
                show(emptyList())
            }
        })
    }
}
