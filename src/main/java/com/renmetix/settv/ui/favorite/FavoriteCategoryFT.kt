/*
 * Shows one list whose source follows the selected tab. Tab 0 loads the watch-later list from
 * offset 0, and any other tab loads the watch history, both capped at Configs.Page_limit. Each
 * load numbers its request with loadSeq, so only the newest reply reaches show. show replaces
 * episodes, refreshes the adapter and toggles the empty text. Tabs come from the menu in the
 * arguments, but the first load runs even when there are none.
 */
package com.renmetix.settv.ui.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renmetix.settv.R
import com.renmetix.settv.api.model.EpgItem
import com.renmetix.settv.api.model.MenuItem
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.common.Configs
import com.renmetix.settv.common.ImageController
import com.renmetix.settv.common.IntentUtils
import java.util.LinkedList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The member's view lists: one tab per sub item of the MenuItem in Configs.Bundle_key, the first
 * the watch-later list, the second the watch history, each loaded from the server; a row opens
 * the episode's player.
 */
class FavoriteCategoryFT : Fragment() {

    /**
     * Shared by show, which refills it, and the adapter, which reads it.
     */
    private val episodes = LinkedList<EpgItem>()
    /**
     * The number of the newest request; older replies compare unequal and are dropped.
     */
    private var loadSeq = 0
    private lateinit var vList: RecyclerView
    private lateinit var vEmpty: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_favorite_category, container, false)
        vList = root.findViewById(R.id.vFavoriteList)
        vEmpty = root.findViewById(R.id.vFavoriteEmpty)
        vList.layoutManager = LinearLayoutManager(context)
        vList.adapter = EpisodeAdapter()
        val tabs = root.findViewById<TabLayout>(R.id.tabs)
        // A missing argument or sub item list gives no tabs, and the list still loads watch-later.
        val menu = arguments?.getSerializable(Configs.Bundle_key) as MenuItem?
        menu?.submenu_items?.forEach { tabs.addTab(tabs.newTab().setText(it.getName())) }
        // Tabs are added before the listener, so the first tab's automatic selection fires
        // nothing; hence the explicit load(0) below.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only a change of tab reloads; reselecting the current tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = load(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        load(0)
        return root
    }

    private fun load(tab: Int) {
        // For example, switching 0 then 1 quickly gives seq 1 and 2. A late reply for seq 1 sees
        // loadSeq 2 and is ignored.
        val seq = ++loadSeq
        val callback = object : Callback<LinkedList<EpgItem>> {
            override fun onResponse(call: Call<LinkedList<EpgItem>>, response: Response<LinkedList<EpgItem>>) {
                if (seq != loadSeq) return
                // A failed status passes null and shows an empty list.
                show(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<LinkedList<EpgItem>>, t: Throwable) {
                if (seq != loadSeq) return
                show(null)
            }
        }
        // Any position other than 0 reads the history.
        if (tab == 0) APIManager.getWatchLaterData(0, Configs.Page_limit, callback)
        else APIManager.getWatchHistoryData(Configs.Page_limit, callback)
    }

    private fun show(list: List<EpgItem>?) {
        // A reply that arrives once the fragment is no longer added changes nothing.
        if (!isAdded) return
        episodes.clear()
        // null, from a failure or error reply, leaves the list cleared.
        list?.let { episodes.addAll(it) }
        vList.adapter?.notifyDataSetChanged()
        // The empty text shows whenever no rows remain, whether the server sent none or the load
        // failed.
        vEmpty.visibility = if (episodes.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class EpisodeAdapter : RecyclerView.Adapter<EpisodeAdapter.Holder>() {
        inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
            val image: ImageView = v.findViewById(R.id.vFavoriteImage)
            val title: TextView = v.findViewById(R.id.vFavoriteTitle)
            val subtitle: TextView = v.findViewById(R.id.vFavoriteSubtitle)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false))

        override fun getItemCount() = episodes.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = episodes[position]
            holder.title.text = item.title
            holder.subtitle.text = item.programme_name
            // The image URL is built from the whole EpgItem by ImageController.getEpisodeImageUrl,
            // not from a single field.
            ImageController.setImage(activity, ImageController.getEpisodeImageUrl(activity, item), holder.image)
            holder.itemView.setOnClickListener {
                // The activity is fetched at tap time with the same fixed arguments as an event
                // video row.
                IntentUtils.toPlayerActivity(requireActivity(), item, false, null, -1, null, false)
            }
        }
    }
}
