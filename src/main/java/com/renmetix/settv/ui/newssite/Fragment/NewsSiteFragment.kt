/*
 * Builds a news page that shows an auto-advancing banner, five horizontal news lists, an optional
 * live player and a vertical ad list. checkNetwork drives the setup: initUIData creates the list
 * adapters over shared lists, and newsSiteAPI fills those lists, picks a layout for each section
 * and then chains into initVideoNews. initVideoNews fetches eight ad slots one request at a time
 * before processVidolNewsList shows them. The live player is Brightcove-based or YouTube, chosen
 * from the live data that MqttManager holds, and the broadcast receiver can later swap or hide it.
 * A Handler posts a message every 3000 ms to advance the banner; it starts in onResume and stops
 * on pause, drag or destroy.
 */
package com.renmetix.settv.ui.newssite.Fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.renmetix.settv.ExternalLinkOpen
import com.renmetix.settv.HomePageActivity
import com.renmetix.settv.R
import com.renmetix.settv.api.model.LiveData
import com.renmetix.settv.api.model.NewsListData
import com.renmetix.settv.api.model.NewsSite
import com.renmetix.settv.api.model.ResultsListData
import com.renmetix.settv.api.model.SendMessageData
import com.renmetix.settv.api.model.VidolNews
import com.renmetix.settv.api.retrofit.manager.APIManager
import com.renmetix.settv.application.SetApplication
import com.renmetix.settv.common.Configs
import com.renmetix.settv.common.DialogCommon
import com.renmetix.settv.common.Logger
import com.renmetix.settv.common.NetWorkHelper
import com.renmetix.settv.mqtt.MqttManager
import com.renmetix.settv.ui.newssite.Adapter.HotNewsAdapter
import com.renmetix.settv.ui.newssite.Adapter.NewsBannerAdapter
import com.renmetix.settv.ui.newssite.Adapter.NowNewsAdapter
import com.renmetix.settv.ui.newssite.Adapter.StarNewsOneAdapter
import com.renmetix.settv.ui.newssite.Adapter.StarNewsThreeAdapter
import com.renmetix.settv.ui.newssite.Adapter.StarNewsTwoAdapter
import com.renmetix.settv.ui.newssite.Adapter.VidolNewsAdapter
import com.renmetix.settv.ui.player.CustomLiveCountView
import com.renmetix.settv.ui.player.LivePlayerVideo
import com.renmetix.settv.ui.player.LiveYoutubeVideo

import java.io.StringReader

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State is shared between callbacks through fields. Almost every view access goes through
 * requireView(), which throws when the fragment has no view, so the methods that touch views
 * assume they run between onViewCreated and onDestroyView.
 */
class NewsSiteFragment : Fragment() {
    val TAG = NewsSiteFragment::class.java.simpleName
    /**
     * Set to true by setLiveData and to false by setYoutubeData. The receiver and onDestroyView
     * read it to decide which player to hide, clear or release.
     */
    var isBrightcove = false //是否使用brightcove

    /**
     * Each adapter is built in initUIData over one of the val lists below. newsSiteAPI only clears
     * and refills those same list objects, then calls notifyDataSetChanged on each adapter.
     */
    var mNowNewsAdapter: NowNewsAdapter? = null
    var mHotNewsAdapter: HotNewsAdapter? = null
    var mStarNewsOneAdapter: StarNewsOneAdapter? = null
    var mStarNewsTwoAdapter: StarNewsTwoAdapter? = null
    var mStarNewsThreeAdapter: StarNewsThreeAdapter? = null
    var mVidolNewsAdapter: VidolNewsAdapter? = null

    /**
     * A new instance is made on every setLiveData call. The scroll listener reads isStatusPlay to
     * decide whether to pause it.
     */
    private var livePlayerVideo: LivePlayerVideo<Any>? = null
    private var liveYoutubeVideo: LiveYoutubeVideo<Any>? = null
    /**
     * Kept so that onDestroyView can unregister the same listener instance and then drop it.
     */
    private var mScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Overwritten by every request in the ad chain, so it holds only the latest request.
     * onDestroyView cancels it.
     */
    private var mCurrentVidolNewsCall: Call<String>? = null //目前執行中的 getVidolNews request

    /**
     * The now-news response is split between two lists: its first twelve items go to mBannerItems
     * and the rest go to mNowNewsDataList.
     */
    val mNowNewsDataList = ArrayList<NewsListData>() //各項Item 的資料列
    val mHotNewsDataList = ArrayList<NewsListData>()
    val mBannerItems = ArrayList<NewsListData>()
    val mNewsOneDataList = ArrayList<ResultsListData>()
    val mNewsTwoDataList = ArrayList<ResultsListData>()
    val mNewsThreeDataList = ArrayList<ResultsListData>()
    /**
     * mBannerNewIdList holds the news IDs of mBannerItems in the same order and is passed to the
     * banner adapter. mNewIdList is filled in step with mNowNewsDataList.
     */
    val mBannerNewIdList = ArrayList<Int>()
    val mNewIdList = ArrayList<Int>()
    var mNewsBannerAdapter: NewsBannerAdapter? = null
    /**
     * Each value stays -1 until a response carries that section's cell_grid. After that it holds
     * the adjusted value passed to setCellGrid: 1 and 2 are kept, other even values are halved (6
     * becomes 3), and odd values above 2 become 2 (5 becomes 2).
     */
    var nowNewsCellGrid = -1
    var hotCellGrid = -1
    var seventeenCellGrid = -1
    var fortyfiveCellGrid = -1
    var fortysixCellGrid = -1
    /**
     * Updated only from users_get chat broadcasts that carry a non-negative current user count.
     */
    var liveCount //直播人數
            = 0

    // 廣告版位 ID List
    private var mVidolNewsHostList: MutableList<Int> = ArrayList()

    // 廣告版位圖資 List
    private var mVidolNewsDataList: MutableList<VidolNews> = ArrayList()

    /*自動切換newbanner  */
    var isDragging = false
    /**
     * Every message this handler receives advances the banner by one page and posts the next
     * message. Callers cancel the loop with removeCallbacksAndMessages(null).
     */
    var mHandler = Handler(AutoScrollCallback())
    /**
     * Dot index of the page selected last, in the range 0 until mBannerItems.size. It lets the
     * next selection turn the previous dot off.
     */
    var lastPosition = 0
    /**
     * Pager positions are mapped to dots by taking them modulo the banner size. With 7 items,
     * position 7497 maps to dot 0 and position 7499 maps to dot 2.
     */
    var listener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        override fun onPageSelected(arg0: Int) {
            val size = mBannerItems.size
            if (size > 0) {
                val position = arg0 % size
                val llDotGroup = requireView().findViewById<LinearLayout>(R.id.llDotGroup)
                // getChildAt returns null for an index that has no child, so both checks cover a
                // dot group with fewer children than the computed index.
                if (llDotGroup.getChildAt(lastPosition) != null) {
                    requireView().findViewById<LinearLayout>(R.id.llDotGroup).getChildAt(lastPosition).isEnabled = false
                }
                if (requireView().findViewById<LinearLayout>(R.id.llDotGroup).getChildAt(position) != null) {
                    requireView().findViewById<LinearLayout>(R.id.llDotGroup).getChildAt(position).isEnabled = true
                }
                lastPosition = position
            }
        }

        // Dragging cancels the pending auto-advance. Only an idle state that follows a drag
        // schedules a new one after 3000 ms. Idle states reached through the handler's own
        // setCurrentItem are ignored, because handleMessage already posted the next message.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isDragging = true
                mHandler.removeCallbacksAndMessages(null)
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (isDragging) {
                    isDragging = false
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.sendEmptyMessageDelayed(0, 3000)
                }
            }
        }
    }
    /**
     * A click opens the ad's URL only when it is non-empty. The click is reported separately
     * whenever the row id's string form is non-empty, so a click on an ad without a URL is still
     * counted.
     */
    private val mVidolNewsListener: VidolNewsAdapter.VidolNewsListener = object : VidolNewsAdapter.VidolNewsListener {
        override fun onItemClick(vidolNews: VidolNews) {
            Logger.v(TAG, "=== onItemClick ===")
            val adUrl: String? = vidolNews.getAdUrl()
            if (adUrl != null && adUrl.length != 0) { // 跳轉指定URL
                openLink(adUrl)
            }
            val adRowId: String = vidolNews.getADRowid().toString()
            if (adRowId.length > 0) { // 回報點擊數
                countClick(adRowId)
            }
        }
    }

    /**
     * Sends the click report without waiting for it. Success and failure are only logged, and
     * nothing in the UI depends on the result.
     */
    private fun countClick(adRowId: String) {
        APIManager.countVidolNews(adRowId, object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                if (response.isSuccessful()) {
                    Logger.i(TAG, "count click successful")
                }
            }

            override fun onFailure(call: Call<String?>, t: Throwable) {
                Logger.w(TAG, "count click onFailure")
            }
        })
    }

    /**
     * Advances the pager to currentItem + 1 and reposts itself, which forms a loop with a 3000 ms
     * period. When the activity is finishing, it neither advances nor reposts, and that ends the
     * loop.
     */
    private inner class AutoScrollCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (!requireActivity().isFinishing()) {
                val currentItem = requireView().findViewById<ViewPager>(R.id.mViewPager).currentItem + 1
                requireView().findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(currentItem)
                mHandler.sendEmptyMessageDelayed(0, 3000)
            }
            return true
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View = inflater.inflate(R.layout.activity_news_site, container, false)
        Logger.i(TAG, " onCreateView ")
        return root
    }

    /**
     * Setup happens here rather than in onCreateView because checkNetwork and everything it calls
     * look views up through requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.i(TAG, " onViewCreated ")
        checkNetwork()
    }

    /*
    * 檢查網路連線
    * */
    fun checkNetwork() {
        if (NetWorkHelper.checkNetworkConnected(context)) { //已連線
            initUIData()
            newsSiteAPI()
            // A player is set up only when MqttManager already holds live data with a non-null
            // player name. The name is compared after lowercase(), so "YouTube" picks the YouTube
            // player and any other name picks the Brightcove-based one.
            if (MqttManager.getInstance(SetApplication.getInstance()!!.getApplicationContext()) != null) {
                if (MqttManager.getInstance(SetApplication.getInstance()!!
                                .getApplicationContext())!!.liveDataObject != null) {
                    if (MqttManager.getInstance(SetApplication.getInstance()!!
                                    .getApplicationContext())!!.liveDataObject != null && MqttManager.getInstance(SetApplication.getInstance()!!
                                    .getApplicationContext())!!.liveDataObject!!.getPlayer() != null) {
                        if (MqttManager.getInstance(SetApplication.getInstance()!!.getApplicationContext())!!.liveDataObject!!.getPlayer().lowercase() == "youtube") {
                            setYoutubeData(MqttManager.getInstance(SetApplication.getInstance()!!
                                    .getApplicationContext())!!.liveDataObject)
                        } else {
                            setLiveData(MqttManager.getInstance(SetApplication.getInstance()!!
                                    .getApplicationContext())!!.liveDataObject)
                        }
                    }
                }
            }
            // The activity title changes only when the arguments carry a non-empty toolbar title.
            // Otherwise the current title stays.
            if (arguments != null) { //設定標題
                if (requireArguments().getString(Configs.Bundle_key_Toolbar_title, "").length != 0) {
                    requireActivity().title = requireArguments().getString(Configs.Bundle_key_Toolbar_title)
                }
            }
            // The listener is registered only when the scroll view exists and its ViewTreeObserver
            // is alive. Adding to an observer that is no longer alive throws.
            if (requireView().findViewById<View?>(R.id.mNewsScrollView) != null) {
                if (requireView().findViewById<View>(R.id.mNewsScrollView)
                                .getViewTreeObserver() != null && requireView().findViewById<View>(R.id.mNewsScrollView)
                                .getViewTreeObserver().isAlive()) {
                    // Pauses a player once the scroll offset passes that player's layout height.
                    // For example, with a height of 600, scrollY 601 pauses playback but 600 does
                    // not. If the height is MATCH_PARENT (-1) or WRAP_CONTENT (-2), any positive
                    // scroll passes it.
                    mScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                                if (requireView().findViewById<View?>(R.id.mNewsScrollView) != null) {
                                    if (requireView().findViewById<ScrollView>(R.id.mNewsScrollView).getScrollY() > 0) {
                                        if (requireView().findViewById<View?>(R.id.vBrightcoveLiveView) != null) {
                                            // The Brightcove-based player is paused only while
                                            // isStatusPlay reports that it is playing and its
                                            // eventEmitter exists.
                                            if (livePlayerVideo != null && livePlayerVideo!!.isStatusPlay) {
                                                if (requireView().findViewById<ScrollView>(R.id.mNewsScrollView)
                                                                .getScrollY() > requireView()
                                                                .findViewById<BrightcoveExoPlayerVideoView>(R.id.vBrightcoveLiveView).layoutParams.height) {
                                                    if (livePlayerVideo != null && livePlayerVideo!!
                                                                    .eventEmitter != null) {
                                                        if (livePlayerVideo != null) {
                                                            livePlayerVideo!!.setVideoPlay(false)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Unlike the branch above, no play state is checked here,
                                        // so setPlayYoutube(false) runs on every scroll event past
                                        // the threshold.
                                        if (requireView().findViewById<View?>(R.id.mYoutubePlayerView) != null && liveYoutubeVideo != null) {
                                            if (requireView().findViewById<ScrollView>(R.id.mNewsScrollView)
                                                            .getScrollY() > requireView()
                                                            .findViewById<YouTubePlayerView>(R.id.mYoutubePlayerView)
                                                            .getLayoutParams().height) {
                                                if (liveYoutubeVideo != null) {
                                                    liveYoutubeVideo!!.setPlayYoutube(false)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    // onDestroyView removes this listener through the window's decor view observer
                    // and then clears the field.
                    requireView().findViewById<View>(R.id.mNewsScrollView)
                            .getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener!!)
                }
            }
        } else { //網路連線失敗
            showNetworkError()
        }
    }

    /*
    * 初始化 各項Item 共用的畫面
    * */
    private fun initUIData() {
        requireView().findViewById<RecyclerView>(R.id.ImmediateItem).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.PopularItem).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.ChineseItem).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.JapanItem).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.MusicItem).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.ImmediateItem).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.PopularItem).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.ChineseItem).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.JapanItem).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.MusicItem).setHasFixedSize(true)
        mNowNewsAdapter = NowNewsAdapter(activity, mNowNewsDataList, requireView()
                .findViewById(R.id.ImmediateItem))
        mHotNewsAdapter = HotNewsAdapter(activity, mHotNewsDataList, requireView()
                .findViewById(R.id.PopularItem))
        mStarNewsOneAdapter = StarNewsOneAdapter(activity, mNewsOneDataList,
                requireView().findViewById(R.id.ChineseItem))
        mStarNewsTwoAdapter = StarNewsTwoAdapter(activity, mNewsTwoDataList,
                requireView().findViewById(R.id.JapanItem))
        mStarNewsThreeAdapter = StarNewsThreeAdapter(activity, mNewsThreeDataList,
                requireView().findViewById(R.id.MusicItem))
    }

    /*
    * 取得新聞網資料
    * */
    fun newsSiteAPI() {
        Logger.i(TAG, " getNewsSiteAPI : = ")
        DialogCommon.createProgressDialog(activity)
        requireView().findViewById<View>(R.id.mNewsLayout).visibility = View.INVISIBLE
        APIManager.getNewsSiteData(null, object : Callback<NewsSite?> {
            override fun onResponse(call: Call<NewsSite?>, response: Response<NewsSite?>) {
                if (view == null) return
                // The five section headers are shown on any response, including error responses,
                // before the body is checked.
                requireView().findViewById<View>(R.id.immediate_icon_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.popular_icon_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.chinese_icon_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.japan_icon_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.music_icon_layout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.mNewsLayout).visibility = View.VISIBLE
                DialogCommon.closeProgressDialog()
                // On an unsuccessful response or a null body, the lists, layout managers and
                // adapters keep their previous state, but the ad chain still starts below.
                if (response.isSuccessful() && response.body() != null) {
                    // These lists are cleared on every successful response. mBannerItems and its
                    // ID list are cleared only when the new now-news list is non-empty, so an
                    // empty list leaves the previous banner in place.
                    mNewIdList.clear()
                    mNowNewsDataList.clear()
                    mHotNewsDataList.clear()
                    mNewsOneDataList.clear()
                    mNewsTwoDataList.clear()
                    mNewsThreeDataList.clear()
                    if (response.body()!!.nowNewsData != null) {
                        if (response.body()!!.nowNewsData.nowNewsList != null) {
                            if (response.body()!!.nowNewsData.nowNewsList.size > 0) {
                                mBannerItems.clear()
                                mBannerNewIdList.clear()
                                // 前 12 則作為 banner
                                for (i in 0 until minOf(12, response.body()!!.nowNewsData.nowNewsList.size)) {
                                    mBannerItems.add(response.body()!!.nowNewsData.nowNewsList[i])
                                    mBannerNewIdList.add(response.body()!!.nowNewsData.nowNewsList[i].getNewsID())
                                }
                                // A new banner adapter is built on every successful response. It
                                // receives the dot container and the IDs collected above.
                                mNewsBannerAdapter = NewsBannerAdapter(activity, mBannerItems
                                        , requireView().findViewById(R.id.llDotGroup) as LinearLayout, mBannerNewIdList)
                                if (response.body()!!.nowNewsData.nowNewsList.size > 0) {
                                    requireView().findViewById<ViewPager>(R.id.mViewPager).setAdapter(mNewsBannerAdapter)
                                    requireView().findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(listener)
                                    // Starts at the largest multiple of the banner size that is
                                    // not above 7500, so the first page maps to dot 0 under the
                                    // modulo in onPageSelected. For example, 12 items give 7500
                                    // and 7 items give 7497.
                                    val position = 7500 - 7500 % mBannerItems.size
                                    requireView().findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(position)
                                    (requireView().findViewById<View>(R.id.llDotGroup) as LinearLayout).getChildAt(0)
                                            .isEnabled = true
                                }
                            }
                            // Items from index 12 onward are appended. These lists were
                            // cleared at the start of the successful response.
                            for (i in 12 until response.body()!!.nowNewsData.nowNewsList.size) {
                                mNewIdList.add(response.body()!!.nowNewsData.nowNewsList[i].getNewsID())
                                mNowNewsDataList.add(response.body()!!.nowNewsData.nowNewsList[i])
                            }
                        }
                        // A missing cell_grid leaves nowNewsCellGrid at its previous value and
                        // leaves the layout manager as it is.
                        if (response.body()!!.nowNewsData.cell_grid != null) {
                            nowNewsCellGrid = response.body()!!.nowNewsData.cell_grid.toInt()
                            // 1 and 2 give a single horizontal row. Even values above 2 give a
                            // two-row horizontal grid and are halved for the adapter: 8 becomes a
                            // 2-row grid with cell value 4. Odd values above 2 fall back to a
                            // single row with value 2. The same rule is repeated for every section
                            // below.
                            if (nowNewsCellGrid == 1 || nowNewsCellGrid == 2) {
                                requireView().findViewById<RecyclerView>(R.id.ImmediateItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else if (nowNewsCellGrid % 2 == 0) {
                                nowNewsCellGrid = nowNewsCellGrid / 2
                                requireView().findViewById<RecyclerView>(R.id.ImmediateItem).setLayoutManager(GridLayoutManager(activity
                                        , 2, LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else {
                                nowNewsCellGrid = 2
                                requireView().findViewById<RecyclerView>(R.id.ImmediateItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            }
                        }
                    }
                    // Hot news has no banner split, so every item in its list is appended.
                    if (response.body()!!.hotNewsData != null) {
                        if (response.body()!!.hotNewsData.nowNewsList != null) {
                            mHotNewsDataList.addAll(response.body()!!.hotNewsData.nowNewsList)
                        }
                        if (response.body()!!.hotNewsData.cell_grid != null) {
                            hotCellGrid = response.body()!!.hotNewsData.cell_grid.toInt()
                            if (hotCellGrid == 1 || hotCellGrid == 2) {
                                requireView().findViewById<RecyclerView>(R.id.PopularItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else if (hotCellGrid % 2 == 0) {
                                hotCellGrid = hotCellGrid / 2
                                requireView().findViewById<RecyclerView>(R.id.PopularItem).setLayoutManager(GridLayoutManager(activity
                                        , 2, LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else {
                                hotCellGrid = 2
                                requireView().findViewById<RecyclerView>(R.id.PopularItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            }
                        }
                    }
                    // The StarsNews17, StarsNews45 and StarsNews46 sections fill ChineseItem,
                    // JapanItem and MusicItem. Each one follows the same cell_grid rule as now
                    // news.
                    if (response.body()!!.getStarsNews17() != null) {
                        if (response.body()!!.getStarsNews17().resultsList != null) {
                            mNewsOneDataList.addAll(response.body()!!.getStarsNews17().resultsList)
                        }
                        if (response.body()!!.getStarsNews17().getCell_grid() != null) {
                            seventeenCellGrid = response.body()!!.getStarsNews17().getCell_grid().toInt()
                            if (seventeenCellGrid == 1 || seventeenCellGrid == 2) {
                                requireView().findViewById<RecyclerView>(R.id.ChineseItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else if (seventeenCellGrid % 2 == 0) {
                                seventeenCellGrid = seventeenCellGrid / 2
                                requireView().findViewById<RecyclerView>(R.id.ChineseItem).setLayoutManager(GridLayoutManager(activity
                                        , 2, LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else {
                                seventeenCellGrid = 2
                                requireView().findViewById<RecyclerView>(R.id.ChineseItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            }
                        }
                    }
                    if (response.body()!!.getStarsNews45() != null) {
                        if (response.body()!!.getStarsNews45().resultsList != null) {
                            mNewsTwoDataList.addAll(response.body()!!.getStarsNews45().resultsList)
                        }
                        if (response.body()!!.getStarsNews45().getCell_grid() != null) {
                            fortyfiveCellGrid = response.body()!!.getStarsNews45().getCell_grid().toInt()
                            if (fortyfiveCellGrid == 1 || fortyfiveCellGrid == 2) {
                                requireView().findViewById<RecyclerView>(R.id.JapanItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else if (fortyfiveCellGrid % 2 == 0) {
                                fortyfiveCellGrid = fortyfiveCellGrid / 2
                                requireView().findViewById<RecyclerView>(R.id.JapanItem).setLayoutManager(GridLayoutManager(activity
                                        , 2, LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else {
                                fortyfiveCellGrid = 2
                                requireView().findViewById<RecyclerView>(R.id.JapanItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            }
                        }
                    }
                    if (response.body()!!.getStarsNews46() != null) {
                        if (response.body()!!.getStarsNews46().resultsList != null) {
                            mNewsThreeDataList.addAll(response.body()!!.getStarsNews46().resultsList)
                        }
                        if (response.body()!!.getStarsNews46().getCell_grid() != null) {
                            fortysixCellGrid = response.body()!!.getStarsNews46().getCell_grid().toInt()
                            if (fortysixCellGrid == 1 || fortysixCellGrid == 2) {
                                requireView().findViewById<RecyclerView>(R.id.MusicItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else if (fortysixCellGrid % 2 == 0) {
                                fortysixCellGrid = fortysixCellGrid / 2
                                requireView().findViewById<RecyclerView>(R.id.MusicItem).setLayoutManager(GridLayoutManager(activity
                                        , 2, LinearLayoutManager.HORIZONTAL, false)
                                )
                            } else {
                                fortysixCellGrid = 2
                                requireView().findViewById<RecyclerView>(R.id.MusicItem).setLayoutManager(LinearLayoutManager(activity
                                        , LinearLayoutManager.HORIZONTAL, false)
                                )
                            }
                        }
                    }
                    // Each adapter gets its adjusted cell value, or -1 when no response so far has
                    // carried that section's cell_grid.
                    mNowNewsAdapter!!.setCellGrid(nowNewsCellGrid)
                    mHotNewsAdapter!!.setCellGrid(hotCellGrid)
                    mStarNewsOneAdapter!!.setCellGrid(seventeenCellGrid)
                    mStarNewsTwoAdapter!!.setCellGrid(fortyfiveCellGrid)
                    mStarNewsThreeAdapter!!.setCellGrid(fortysixCellGrid)
                    // Adapters are attached only after the layout managers above are set, and they
                    // are attached again on every successful response.
                    requireView().findViewById<RecyclerView>(R.id.ImmediateItem).setAdapter(mNowNewsAdapter)
                    requireView().findViewById<RecyclerView>(R.id.PopularItem).setAdapter(mHotNewsAdapter)
                    requireView().findViewById<RecyclerView>(R.id.ChineseItem).setAdapter(mStarNewsOneAdapter)
                    requireView().findViewById<RecyclerView>(R.id.JapanItem).setAdapter(mStarNewsTwoAdapter)
                    requireView().findViewById<RecyclerView>(R.id.MusicItem).setAdapter(mStarNewsThreeAdapter)
                    mNowNewsAdapter!!.notifyDataSetChanged()
                    mHotNewsAdapter!!.notifyDataSetChanged()
                    mStarNewsOneAdapter!!.notifyDataSetChanged()
                    mStarNewsTwoAdapter!!.notifyDataSetChanged()
                    mStarNewsThreeAdapter!!.notifyDataSetChanged()
                }
                // Ad loading starts after every response, whether or not it was successful.
                initVideoNews()
            }

            // On failure, the section headers keep whatever visibility they had and the data lists
            // are left untouched.
            override fun onFailure(call: Call<NewsSite?>, t: Throwable) {
                if (view == null) return
                requireView().findViewById<View>(R.id.mNewsLayout).visibility = View.VISIBLE
                DialogCommon.closeProgressDialog()
                initVideoNews()
            }
        })
    }

    /*
    * 取得直播LIVE相關資料，並初始化各項參數
    * */
    private fun setLiveData(liveData: LiveData?) {
        isBrightcove = true
        Logger.i(TAG, "setLiveData")
        livePlayerVideo = LivePlayerVideo(this, requireActivity())
        if (livePlayerVideo != null) {
            livePlayerVideo!!.initPlayerData(liveData, true)
        }
    }

    /*
    * Set youtube
    * */
    private fun setYoutubeData(liveData: LiveData?) {
        Logger.i(TAG, " setYoutubeData")
        isBrightcove = false
        requireView().findViewById<View>(R.id.mYoutubeLayout).visibility = View.VISIBLE
        liveYoutubeVideo = LiveYoutubeVideo(this, requireActivity())
        if (liveYoutubeVideo != null) {
            liveYoutubeVideo!!.initYoutubeData(liveData, true)
        }
    }

    /** The players are cleared or released in onDestroyView, while the view is still there. */
    override fun onDestroy() {
        super.onDestroy()
        Logger.i(TAG, "onDestroy")
        // Drops any auto-scroll message still queued, because handleMessage uses the activity and
        // the fragment's view.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Reverses onResume: it clears isShowLive, stops the banner loop and unregisters the receiver.
     * It also closes any progress dialog still open, for example when newsSiteAPI has not yet
     * received its response.
     */
    override fun onPause() {
        super.onPause()
        Logger.i(TAG, "onPause")
        HomePageActivity.isShowLive = false
        mHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mReceiver)
        DialogCommon.closeProgressDialog()
    }

    /**
     * The banner loop restarts here, 3000 ms after each resume. One receiver is registered for
     * both the live and the channel actions and stays registered until onPause.
     */
    override fun onResume() {
        super.onResume()
        Logger.i(TAG, "onResume")
        HomePageActivity.isShowLive = true
        mHandler.sendEmptyMessageDelayed(0, 3000)
        val intentFilter = IntentFilter(Configs.Broadcast_Live)
        val socketFilter = IntentFilter(Configs.Broadcast_Channel)
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .registerReceiver(mReceiver, socketFilter)
        LocalBroadcastManager.getInstance(requireActivity().applicationContext).registerReceiver(mReceiver, intentFilter)
        // The chat topic is subscribed only when live data exists, has an event id and does not
        // have its hide-live-count value set to "1". The topic itself is built from the episode
        // id.
        if (MqttManager.getInstance(SetApplication.getInstance()!!.getApplicationContext())!!.liveDataObject != null && MqttManager.getInstance(SetApplication.getInstance()!!
                        .getApplicationContext())!!.liveDataObject!!.getEvent_id() != null && MqttManager.getInstance(SetApplication.getInstance()!!.getApplicationContext())!!.liveDataObject!!.getHide_live_count() != "1"
        ) {
            // For example, an episode id of 42 gives the topic "/chat/live/42".
            val topic = "/chat/live/" + MqttManager.getInstance(SetApplication.getInstance()!!
                    .getApplicationContext())!!.liveDataObject!!.getEpisode_id()
            MqttManager.getInstance(SetApplication.getInstance()!!.getApplicationContext())!!.subscribeTopic(topic)
        }
        // Resumes YouTube playback when both the wrapper and its inner player exist.
        if (liveYoutubeVideo != null && liveYoutubeVideo!!.vYoutubePlayer != null && liveYoutubeVideo != null) {
            liveYoutubeVideo!!.setPlayYoutube(true)
        }
    }

    /*
    * 廣播 自製頻道 跟 直播
    * */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.i(TAG, " = " + "mReceiver" + " = " + intent)
            Logger.i(TAG, " = " + "intent.getExtras()" + " = " + intent.getExtras())
            if (intent.getExtras() != null) {
                Logger.i(TAG, " = " + "intent.getExtras() 有資料" + " = ")
                // An `is` check is false for null, so an intent without a LiveData extra falls
                // through to the chat check.
                if (intent.getExtras()!!.getSerializable(Configs.Bundle_Live_Data) is LiveData) {
                    // The player name is read through ?. so a null name does not match "youtube"
                    // and takes the Brightcove-based path. checkNetwork skips a null name instead.
                    if ((intent.getExtras()!!.getSerializable(Configs.Bundle_Live_Data) as LiveData?)!!.getPlayer()
                                    ?.lowercase() == "youtube") {
                        setYoutubeData(intent.getExtras()!!.getSerializable(Configs.Bundle_Live_Data) as LiveData?)
                    } else {
                        setLiveData(intent.getExtras()!!.getSerializable(Configs.Bundle_Live_Data) as LiveData?)
                    }
                } else if (intent.getExtras()!!.getSerializable(Configs.Bundle_Channel_Data) is SendMessageData.MQTTChatMessage) {
                    val chatData = intent.getExtras()!!.getSerializable(Configs.Bundle_Channel_Data) as SendMessageData.MQTTChatMessage?
                    if ((chatData != null) && (chatData.getData() != null) && chatData.getData()!!.size > 0) {
                        if (chatData.getCmd_type() == "users_get") {
                            if (chatData.getData()!![0] != null && chatData.getData()!![0].getCurrent_users() != null && (chatData.getData()!!.get(0)
                                            .getCurrent_users()!! >= 0)) {
                                Logger.i(TAG, "currentUsers: " + chatData.getData()!![0].getCurrent_users())
                                liveCount = chatData.getData()!![0].getCurrent_users()!!
                                //people count
                                requireView().findViewById<CustomLiveCountView>(R.id.mCountLayout).setPeopleCount(liveCount)
                            }
                        } else {
                            Logger.i(TAG, " = " + "有過但是資料不對" + " = ")
                        }
                    }
                } else {
                    // For the Brightcove-based player, the container is always hidden. The video
                    // view is cleared only if the player object exists and has an eventEmitter.
                    if (isBrightcove) {
                        requireView().findViewById<View>(R.id.vBrightcoveLayout).visibility = View.GONE
                        if (livePlayerVideo != null && livePlayerVideo!!.eventEmitter != null) {
                            if (requireView().findViewById<View?>(R.id.vBrightcoveLiveView) != null) {
                                requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.vBrightcoveLiveView).clear()
                            }
                        }
                    } else {
                        requireView().findViewById<View>(R.id.mYoutubeLayout).visibility = View.GONE
                        if (requireView().findViewById<View?>(R.id.mYoutubePlayerView) != null) {
                            requireView().findViewById<YouTubePlayerView>(R.id.mYoutubePlayerView).release()
                        }
                    }
                    Logger.i(TAG, " = " + "intent.getExtras() 資料錯誤" + " = ")
                }
            } else {
                // The handling here matches the unrecognised-extras branch above; only the log
                // text differs.
                if (isBrightcove) {
                    requireView().findViewById<View>(R.id.vBrightcoveLayout).visibility = View.GONE
                    if (livePlayerVideo != null && livePlayerVideo!!.eventEmitter != null) {
                        if (requireView().findViewById<View?>(R.id.vBrightcoveLiveView) != null) {
                            requireView().findViewById<BrightcoveExoPlayerVideoView>(R.id.vBrightcoveLiveView).clear()
                        }
                    }
                } else {
                    requireView().findViewById<View>(R.id.mYoutubeLayout).visibility = View.GONE
                    if (requireView().findViewById<View?>(R.id.mYoutubePlayerView) != null) {
                        requireView().findViewById<YouTubePlayerView>(R.id.mYoutubePlayerView).release()
                    }
                }
                Logger.i(TAG, " = " + "intent.getExtras() 沒資料" + " = ")
            }
        }
    }

    /*
    * 初始化 跑馬燈廣告
    * */
    private fun initVideoNews() {
        Logger.v(TAG, "=== initVideoNews ===")
        mVidolNewsHostList.clear()
        for (i in 0..7) { // 8個版位
            mVidolNewsHostList.add(i + 1)
        }
        Logger.i(TAG, "mVideoNewsHostList: $mVidolNewsHostList")
        if (!mVidolNewsDataList.isEmpty()) {
            mVidolNewsDataList.clear()
        }
        getVidolNewsList()
    }

    /*
    * 取得跑馬燈廣告List 資料
    * */
    private fun getVidolNewsList() {
        Logger.v(TAG, "=== getVidolNewsList ===")
        if (mVidolNewsHostList.isEmpty()) { // 所有版位皆已取完
            Logger.w(TAG, "已取完處理 List")
            Logger.i(TAG, "mVidolNewsDataList: $mVidolNewsDataList")
            processVidolNewsList() //開始印出廣告
            return
        }
        // The slot is removed before its request, so each slot is requested once per chain and the
        // chain ends after eight requests.
        val siteID: Int = mVidolNewsHostList.removeAt(0)
        mCurrentVidolNewsCall = APIManager.getVidolNews(siteID.toString(), object : Callback<String?> {
            override fun onFailure(call: Call<String?>, t: Throwable) {
                Logger.w(TAG, "getVidolNews onFailure!!")
                getVidolNewsList()
            }

            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                if (response.isSuccessful()) {
                    val data: String? = response.body()
                    if (data != null && data.length != 0) {
                        // Gson parses the body as a JSON array of VidolNews objects. The ads are
                        // appended, so the final list keeps the order of slots 1 to 8.
                        val bufferedReader = StringReader(data)
                        val vidolNewsList = Gson()
                                .fromJson(bufferedReader,
                                        Array<VidolNews>::class.java)
                                .toList()
                        Logger.w(TAG, "vidolNewsList: $vidolNewsList")
                        mVidolNewsDataList.addAll(vidolNewsList)
                    } else {
                        Logger.w(TAG, "body is null or empty!!")
                    }
                } else {
                    Logger.w(TAG, "getVidolNews response is NOT successful!!")
                }
                getVidolNewsList()
            }
        })
    }

    /*
	 * 初始化廣告清單
	 */
    private fun processVidolNewsList() {
        if (!mVidolNewsDataList.isEmpty()) {
            try {
                requireView().findViewById<View>(R.id.vidol_news_icon_layout).visibility = View.VISIBLE
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The adapter is built over the same list that the ad chain filled, and clicks go
                // to mVidolNewsListener.
                mVidolNewsAdapter = VidolNewsAdapter(mVidolNewsDataList, mVidolNewsListener)
                requireView().findViewById<RecyclerView>(R.id.VidolNewsItem).layoutManager = linearLayoutManager
                requireView().findViewById<RecyclerView>(R.id.VidolNewsItem).adapter = mVidolNewsAdapter
            } catch (e: Exception) {
            }
        } else {
            Logger.w(TAG, "mVidolNewsDataList is empty!!")
        }
    }

    /**
     * Unregisters the scroll listener and clears or releases the player that isBrightcove marks as
     * active. It detaches the five list adapters and cancels the ad request in flight.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.i(TAG, "onDestroyView")
        mScrollChangedListener?.let {
            requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(it)
            mScrollChangedListener = null
        }
        if (isBrightcove) {
            // Safe calls are used here, so a missing player view is skipped rather than throwing.
            view?.findViewById<BrightcoveExoPlayerVideoView?>(R.id.vBrightcoveLiveView)?.clear()
        } else {
            view?.findViewById<YouTubePlayerView?>(R.id.mYoutubePlayerView)?.release()
        }
        requireView().findViewById<RecyclerView>(R.id.ImmediateItem).adapter = null
        requireView().findViewById<RecyclerView>(R.id.PopularItem).adapter = null
        requireView().findViewById<RecyclerView>(R.id.ChineseItem).adapter = null
        requireView().findViewById<RecyclerView>(R.id.JapanItem).adapter = null
        requireView().findViewById<RecyclerView>(R.id.MusicItem).adapter = null
        if (mCurrentVidolNewsCall != null) {
            mCurrentVidolNewsCall!!.cancel()
            mCurrentVidolNewsCall = null
        }
    }

    /*
    * 開啟外部連結
    * */
    private fun openLink(url: String) {
        val intent = Intent(context, ExternalLinkOpen::class.java)
        intent.putExtra(ExternalLinkOpen.KEY_FROM, NewsSiteFragment::class.java.getSimpleName())
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * The snackbar stays until it is dismissed, because it uses LENGTH_INDEFINITE. Tapping retry
     * runs checkNetwork again, and each failed check shows a new snackbar.
     */
    fun showNetworkError() {
        val view: View = requireView()
        // 顯示網路未開啟提示
        val snackbar = Snackbar.make(view, getString(R.string.miss_connect), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.retry)) {
            checkNetwork() //重新取得資料
        }
        snackbar.show()
    }
}
