/*
 * On opening, checkTransfer asks the server whether this member's account has been moved. It
 * writes the answer into the state text and hides the transfer button once the move is done. The
 * button opens the sign-in screen through GroupManager with a listener. On success the listener
 * stores both tokens and hands the access token to MemberManager; on failure it shows a toast.
 * onDestroy clears GroupManager's waiting listener, so a sign-in that ends after this screen
 * closes reaches nothing here.
 */
package com.renmetix.settv.ui.activity.AccountBinding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.renmetix.settv.R
import com.renmetix.settv.api.model.CheckTransferModel
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.api.retrofit.request.KeycloakLoginParams
import com.renmetix.settv.common.AllSharePreference
import com.renmetix.settv.common.Configs
import com.renmetix.settv.member.MemberManager
import com.renmetix.settv.ui.activity.GroupManager.GroupManager
import com.renmetix.settv.ui.basic.BaseComscoreActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Moves the member's old account to the sign-in (Keycloak) service: shows the server's transfer
 * state, and the transfer button signs in there and logs the member in by that account.
 */
class MemberTransferActivity : BaseComscoreActivity() {

    private val vTransferState by lazy { findViewById<TextView>(R.id.vTransferState)!! }
    private val vTransferBtn by lazy { findViewById<Button>(R.id.vTransferBtn)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_transfer)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.account_transfer)
        MemberManager.getInstance().setProgressBar(findViewById<ProgressBar>(R.id.progressBar))
        vTransferBtn.setOnClickListener {
            // GroupManager drops this listener only after a success, so a failed try followed by
            // another try on the sign-in screen still reports here.
            GroupManager.startKeycloakLoginProcessWithCallback(this, object : GroupManager.Companion.OnGotKeycloakLoginListener {
                override fun onFailure() {
                    Toast.makeText(this@MemberTransferActivity, R.string.login_failed, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(keycloakToken: String, keycloakRefreshToken: String) {
                    // The access token is stored with the "Bearer " prefix, while the refresh
                    // token is stored bare and loginByKeycloak below gets the access token bare.
                    AllSharePreference.saveData(Configs.KeycloakToken, "Bearer $keycloakToken", Configs.Type_String)
                    AllSharePreference.saveData(Configs.KeycloakRefreshToken, keycloakRefreshToken, Configs.Type_String)
                    MemberManager.getInstance().loginByKeycloak(this@MemberTransferActivity, KeycloakLoginParams("password", keycloakToken))
                }
            })
        }
        checkTransfer()
    }

    private fun checkTransfer() {
        APIManager.checkHasTransfer(999, object : Callback<CheckTransferModel> {
            override fun onResponse(call: Call<CheckTransferModel>, response: Response<CheckTransferModel>) {
                val state = response.body()
                // An error status or an empty body counts as failure, the same as a network error
                // in onFailure.
                if (!response.isSuccessful || state == null) {
                    vTransferState.setText(R.string.transfer_failed)
                } else if (state.hasSETGSubId == true || state.doneTransfer != 0) {
                    vTransferState.setText(R.string.transfer_done)
                    vTransferBtn.visibility = View.GONE
                } else {
                    // Not yet moved: the button stays visible and the text explains the transfer.
                    vTransferState.setText(R.string.dialog_transfer_detail)
                }
            }

            override fun onFailure(call: Call<CheckTransferModel>, t: Throwable) {
                vTransferState.setText(R.string.transfer_failed)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        GroupManager.resetAllGroupManagerData()
    }
}
