package com.renmetix.settv.ui.activity.GroupManager

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.renmetix.settv.R

/**
 * The sign-in screen of the sign-in (Keycloak) service: account and password go to
 * GroupManager.signIn; it closes once the waiting listener has the tokens, and stays for another
 * try after a failure (the listener tells the member).
 */
class GroupManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_manager)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.keycloak_login)

        val account = findViewById<EditText>(R.id.vKeycloakAccount)
        val password = findViewById<EditText>(R.id.vKeycloakPassword)
        val progress = findViewById<ProgressBar>(R.id.progressBar)
        val login = findViewById<Button>(R.id.vKeycloakLogin)
        login.setOnClickListener {
            login.isEnabled = false
            progress.visibility = View.VISIBLE
            GroupManager.signIn(account.text.toString().trim(), password.text.toString()) { ok ->
                progress.visibility = View.GONE
                login.isEnabled = true
                if (ok) finish()
            }
        }
    }
}
