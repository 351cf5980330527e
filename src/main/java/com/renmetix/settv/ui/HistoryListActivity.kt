/*
 * The base screen for a member's history lists. Subclasses pass title and detail pairs to show,
 * which refills the rows the adapter reads and switches an empty-state view. onCreate must run
 * first, because show looks up the list and empty views in the layout that onCreate sets.
 */
package com.renmetix.settv.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmetix.settv.R
import com.renmetix.settv.ui.basic.BaseComscoreActivity

/** The screen of the member's histories: a toolbar and a list of two-line rows (title, detail). */
abstract class HistoryListActivity : BaseComscoreActivity() {

    /**
     * The adapter reads this list directly, and show changes it in place so the adapter keeps
     * seeing the same instance.
     */
    private val rows = ArrayList<Pair<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Toolbar navigation goes back the same way the back key does.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.vHistoryList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each row is a bare anonymous ViewHolder, so binding looks up both text views by id
            // every time.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)) {}

            override fun getItemCount() = rows.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.vHistoryTitle).text = rows[position].first
                holder.itemView.findViewById<TextView>(R.id.vHistoryDetail).text = rows[position].second
            }
        }
    }

    protected fun show(items: List<Pair<String, String>>) {
        rows.clear()
        rows.addAll(items)
        findViewById<RecyclerView>(R.id.vHistoryList).adapter?.notifyDataSetChanged()
        // The empty view shows only when items was empty; for example, show(emptyList()) clears
        // the rows and reveals vHistoryEmpty.
        findViewById<View>(R.id.vHistoryEmpty).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }
}
