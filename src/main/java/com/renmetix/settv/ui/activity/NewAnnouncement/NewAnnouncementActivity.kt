/*
 * Sets up a list whose adapter reads straight from the announcements field, then asks the server
 * once for the announcements. A successful answer is appended, the list is redrawn and the items
 * are passed to AnnouncementUtil.markRead. The empty note is shown whenever the list still holds
 * nothing afterward, including after a failed call.
 */
package com.renmetix.settv.ui.activity.NewAnnouncement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmetix.settv.R
import com.renmetix.settv.api.model.AnnouncementModels
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.common.AnnouncementUtil
import com.renmetix.settv.ui.basic.BaseComscoreActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The member's announcements from the server, title and text each; once shown they count as
 * read (AnnouncementUtil).
 */
class NewAnnouncementActivity : BaseComscoreActivity() {

    /**
     * Filled only from the server's answer; the adapter reads it at every bind, so it must change
     * before notifyDataSetChanged.
     */
    private val announcements = ArrayList<AnnouncementModels.Announcement>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_announcement)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.new_announcement)
        val list = findViewById<RecyclerView>(R.id.vAnnouncementList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Rows use a plain holder, so onBindViewHolder looks up both text views on every bind.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_announcement, parent, false)) {}

            override fun getItemCount() = announcements.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.vAnnouncementTitle).text = announcements[position].title
                holder.itemView.findViewById<TextView>(R.id.vAnnouncementContent).text = announcements[position].content
            }
        }
        APIManager.getAnnouncementData(999, object : Callback<AnnouncementModels> {
            override fun onResponse(call: Call<AnnouncementModels>, response: Response<AnnouncementModels>) {
                val result = response.body()?.result
                if (response.isSuccessful && result != null) {
                    // Appended, not replaced; e.g. an answer of 3 items gives three rows, and the
                    // empty note is then hidden.
                    announcements.addAll(result)
                    list.adapter?.notifyDataSetChanged()
                    // Marked read only on success and only after the items are in the list.
                    AnnouncementUtil.markRead(applicationContext, result)
                }
                // An error status, a missing result or an empty result leaves the list empty and
                // shows the note.
                findViewById<View>(R.id.vAnnouncementEmpty).visibility = if (announcements.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<AnnouncementModels>, t: Throwable) {
                findViewById<View>(R.id.vAnnouncementEmpty).visibility = View.VISIBLE
            }
        })
    }
}
