package com.renmetix.settv.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renmetix.settv.R
import com.renmetix.settv.common.AllSharePreference
import com.renmetix.settv.common.Configs
import com.renmetix.settv.ui.basic.BaseComscoreActivity

/**
 * The parental lock of the member's profile: on or off, as the last profile the server gave
 * (stored under Configs.Parent_Lock by MemberManager).
 */
class ParentLockActivity : BaseComscoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_lock)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.parent_lock)
    }

    override fun onResume() {
        super.onResume()
        val locked = AllSharePreference.getData(Configs.Parent_Lock, Configs.Type_Boolean) as Boolean
        findViewById<TextView>(R.id.mLockType).setText(if (locked) R.string.turn_on else R.string.turn_off)
    }
}
