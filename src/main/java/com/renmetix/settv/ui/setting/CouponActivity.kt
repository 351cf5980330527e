package com.renmetix.settv.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belrenor.vdapi.model.CouponVerifyData
import com.belrenor.vdapi.model.CouponVerifyParse
import com.renmetix.settv.R
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.ui.basic.BaseComscoreActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Redeems a coupon code for the logged-in member (IntentUtils.toCouponActivity lets only members
 * in); shows the server's answer: the coupon's title and days, or why the code was refused.
 */
class CouponActivity : BaseComscoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.coupon)
        val code = findViewById<EditText>(R.id.vCouponCode)
        val submit = findViewById<Button>(R.id.vCouponSubmit)
        val result = findViewById<TextView>(R.id.vCouponResult)
        submit.setOnClickListener {
            submit.isEnabled = false
            APIManager.couponVerify(CouponVerifyParse(code.text.toString().trim()), object : Callback<CouponVerifyData> {
                override fun onResponse(call: Call<CouponVerifyData>, response: Response<CouponVerifyData>) {
                    submit.isEnabled = true
                    val data = response.body()
                    result.visibility = View.VISIBLE
                    result.text = when {
                        data == null -> getString(R.string.retry_tip)
                        data.result == true -> getString(R.string.coupon_redeemed, data.message.orEmpty(), data.title.orEmpty(), data.days ?: 0)
                        else -> data.message.orEmpty()
                    }
                }

                override fun onFailure(call: Call<CouponVerifyData>, t: Throwable) {
                    submit.isEnabled = true
                    result.visibility = View.VISIBLE
                    result.setText(R.string.retry_tip)
                }
            })
        }
    }
}
