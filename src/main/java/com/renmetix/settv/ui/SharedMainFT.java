/*
 * Shows one side-menu item's page: a tab bar whose tab 0 is a feed built from several requests,
 * and whose other tabs each page through one submenu item's programmes. loadFeed starts one
 * request per submenu item, plus a banner request on the home item, and counts them in pending
 * under the current generation number. The callbacks from whenDone store their result and count
 * down through done, which runs the whenAll builder once the last answer is in. Each new load
 * raises generation, so late answers from an older load are dropped. While resumed, a local
 * broadcast receiver moves the live show into or out of the home feed and passes viewer counts to
 * the adapter; pause and view destruction stop the feed's players and banner timer.
 */
package com.renmetix.settv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.HighlightBanner;
import com.renmetix.settv.api.model.HomeOneData;
import com.renmetix.settv.api.model.HomeTwoItemData;
import com.renmetix.settv.api.model.HomeTwoItemHeader;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.api.model.MenuItem;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.model.ProgrammeItemBlockData;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.api.model.SendMessageData;
import com.renmetix.settv.api.model.SubMenuItem;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.baselibs.SetTvManagr;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.main.adapter.BannerAdapter;
import com.renmetix.settv.ui.main.adapter.HomeRecyclerViewAdapter;
import com.renmetix.settv.ui.main.adapter.MoviesRecyclerViewAdapter;
import com.renmetix.settv.ui.main.adapter.ProgrammeRecyclerViewAdapter;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The page of one side-menu item (arguments Configs.Bundle_key = the MenuItem,
 * Configs.Bundle_key_MenuId = its id). Its first tab is the item's feed: on the home item the
 * banners, the live show and each submenu item's block, then an ad; on the others a header and
 * rows of two (one a row for an events block) for each submenu item, whose "look more" selects
 * the submenu item's tab. Each further tab lists one submenu item's programmes, a page at a time.
 */
public class SharedMainFT extends BaseFragment implements BannerAdapter.DataClick, SetTvManagr.OnViewPagerListener<Object> {

    private static final String TAG = "SharedMainFT";
    /** How many programmes of each submenu item the feed shows. */
    private static final int FEED_LIMIT = 6;

    /**
     * Read once from the arguments; its submenu items fix both the tabs and the feed's blocks.
     */
    private MenuItem menuItem;
    private TabLayout tabLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * One shared mixed list drawn by each feed adapter: a banner list, a LiveData, blocks and
     * their rows or headers, and an "AD" marker. The receiver finds the live entry by its position
     * in this list.
     */
    private final LinkedList<Object> feed = new LinkedList<>();
    private HomeRecyclerViewAdapter<Object> feedAdapter;
    /**
     * Answers the current feed load still waits for; the builder runs when this reaches zero.
     */
    private int pending;
    /**
     * Number of the current feed load. Each whenDone callback keeps the value it was made with and
     * ignores its answer when the two differ.
     */
    private int generation;

    /**
     * Hands a response body to the code that stores it, so whenDone and whenPage can share their
     * bookkeeping.
     */
    private interface Got<T> {
        void got(T body);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_shared_main;
    }

    @Override
    protected void configRecyclerView() {
        menuItem = (MenuItem) getArguments().getSerializable(Configs.Bundle_key);
        tabLayout = rootView.findViewById(R.id.tabs);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        setSwipeRefreshColor(swipeRefreshLayout);
        ((HomePageActivity) getActivity()).setOnViewPagerListener(this);
        // Tab 0 carries the menu item's own name and tabs 1 to n the submenu items in order, so
        // tab position p maps to submenus().get(p - 1) in showTab.
        tabLayout.addTab(tabLayout.newTab().setText(menuItem.getName()));
        for (SubMenuItem sub : submenus()) {
            tabLayout.addTab(tabLayout.newTab().setText(sub.getName()));
        }
        // The listener is added after the tabs, and the first tab is shown by the explicit call
        // below rather than by a selection event.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    /** Pulled down: the shown tab is loaded again. */
    @Override
    public void onRefresh() {
        // Clearing whenAll makes showTab(0) start a new feed load. On a list tab this only reloads
        // that list, but the feed is then loaded again on the next return to tab 0.
        whenAll = null;
        showTab(tabLayout.getSelectedTabPosition());
        // The spinner stops at once; the requests carry on and fill the view when they answer.
        swipeRefreshLayout.setRefreshing(false);
    }

    private List<SubMenuItem> submenus() {
        // A null submenu list counts as none: a single tab, and a feed of banners, live show and
        // ad only.
        return menuItem.getSubmenu_items() != null ? menuItem.getSubmenu_items() : new LinkedList<>();
    }

    @Override
    public void OnSelectIndex(int index) {
        // An index with no tab gives null and is ignored; selecting a tab fires onTabSelected and
        // so showTab.
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    private void showTab(int position) {
        if (position == 0) {
            // Each visit to tab 0 makes a new adapter over the same feed list, so an already built
            // feed shows again without a reload.
            feedAdapter = new HomeRecyclerViewAdapter<>((HomePageActivity) getActivity(), this, recyclerView, feed, progressBar, this, true);
            recyclerView.setAdapter(feedAdapter);
            // whenAll is set by loadFeed and cleared only by a refresh, so the feed loads on its
            // first showing and after a pull-down, not on every return to tab 0.
            if (whenAll == null) {
                loadFeed();
            }
        } else {
            // A list tab fetches its first page again each time it is selected.
            showList(position, submenus().get(position - 1));
        }
    }

    private void loadFeed() {
        List<SubMenuItem> subs = submenus();
        // One slot per submenu item, filled by index, so the feed keeps the menu's order whatever
        // order the answers come in. A failed request leaves its slot null, and that block is
        // skipped.
        final ProgrammeData[] blocks = new ProgrammeData[subs.size()];
        final LinkedList<HighlightBanner> banners = new LinkedList<>();
        // Raised before any request is made, so every callback created below carries the new
        // number and those from earlier loads are dropped.
        generation++;
        // One count per submenu request plus one for banners; a non-home item takes the banner
        // count back. For example, home with 3 submenu items waits for 4 answers, and a non-home
        // item with 3 waits for 3.
        pending = subs.size() + 1;
        if (menuItem.isHome()) {
            APIManager.INSTANCE.getHighlightBanners(whenDone(banners::addAll));
        } else {
            pending--;
        }
        for (int i = 0; i < subs.size(); i++) {
            final int index = i;
            APIManager.INSTANCE.getSubmenuItems(menuItem.getId(), subs.get(i).getId(), 0, FEED_LIMIT,
                    whenDone(data -> blocks[index] = data));
        }
        // Runs once all answers are in and rebuilds the feed from scratch out of the collected
        // banners and blocks.
        Runnable all = () -> {
            feed.clear();
            if (!banners.isEmpty()) {
                // The whole banner list goes in as a single feed entry, which is how the receiver
                // recognises a leading banner row.
                feed.add(banners);
            }
            // The live show is read at build time; later changes arrive through the receiver.
            LiveData live = liveData();
            if (menuItem.isHome() && live != null) {
                feed.add(live);
            }
            for (int i = 0; i < blocks.length; i++) {
                ProgrammeData data = blocks[i];
                if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
                    continue;
                }
                // Each shown block is stamped with its menu item's id before it goes into the
                // feed.
                data.setMenuId(menuItem.getId());
                LinkedList<ProgrammeItems> items = data.getItems();
                if (menuItem.isHome()) {
                    // a programme block shows its first programme large and the rest two a row
                    feed.add(data);
                    if (!getString(R.string.itemtype_movies).equals(data.getTemplate_grid())) {
                        // A non-movie block's items from index 1 on become rows of two. For
                        // example, 6 items give rows [1,2], [3,4], [5]. A movies block goes in as
                        // the block entry alone.
                        for (int j = 1; j < items.size(); j += 2) {
                            ProgrammeItemBlockData<ProgrammeItems> row = new ProgrammeItemBlockData<>();
                            row.getProgrammeItems().addAll(items.subList(j, Math.min(j + 2, items.size())));
                            feed.add(row);
                        }
                    }
                } else {
                    // i + 1 is the tab position of this submenu item, and the header carries it
                    // along with the block's name.
                    feed.add(new HomeTwoItemHeader(i + 1, data.getMenu_item_name()));
                    if (getString(R.string.itemtype_events).equals(data.getTemplate_grid())) {
                        // an events block shows one item a row, large, as the events lists do
                        for (ProgrammeItems item : items) {
                            feed.add(new HomeOneData<>(i + 1, data.getMenu_item_name(), item));
                        }
                    } else {
                        // For example, 5 items give rows [0,1], [2,3], [4].
                        for (int j = 0; j < items.size(); j += 2) {
                            // The subList is copied, so each row holds its own list rather than a
                            // view of the block's items.
                            feed.add(new HomeTwoItemData<>(new LinkedList<>(items.subList(j, Math.min(j + 2, items.size())))));
                        }
                    }
                }
            }
            if (menuItem.isHome()) {
                // The home feed always ends with this string marker entry.
                feed.add("AD");
            }
            if (feedAdapter != null) {
                feedAdapter.notifyDataSetChanged();
            }
        };
        whenAll = all;
        // Pending is already zero when no request was started, as for a non-home item without
        // submenu items, so the feed is built at once.
        if (pending == 0) {
            all.run();
        }
    }

    /**
     * Builder of the latest feed load. Being non-null also marks that the feed has been loaded; it
     * is null before the first load and right after a refresh.
     */
    private Runnable whenAll;

    private <T> Callback<T> whenDone(final Got<T> got) {
        final int gen = generation;
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A stale answer is dropped without counting down, since pending now belongs to
                // the newer load.
                if (gen != generation) {
                    return;
                }
                // An unsuccessful or empty answer stores nothing but still counts down, so one
                // missing block never holds the feed back.
                if (response.isSuccessful() && response.body() != null) {
                    got.got(response.body());
                }
                done();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Logger.i(TAG, " onFailure " + t.getMessage());
                if (gen != generation) {
                    return;
                }
                done();
            }
        };
    }

    private void done() {
        // The builder calls getString, which needs the fragment attached, so a load that finishes
        // after detaching builds nothing.
        if (--pending == 0 && isAdded() && whenAll != null) {
            whenAll.run();
        }
    }

    /** The tab of one submenu item: its programmes, the next page loaded at the list's end. */
    private void showList(final int position, final SubMenuItem sub) {
        // A fresh list on each visit, shared by the first page, the later pages and the adapter.
        final LinkedList<ProgrammeItems> items = new LinkedList<>();
        APIManager.INSTANCE.getSubmenuItems(menuItem.getId(), sub.getId(), 0, Configs.Page_limit, new Callback<ProgrammeData>() {
            @Override
            public void onResponse(Call<ProgrammeData> call, Response<ProgrammeData> response) {
                // The answer is ignored if the fragment is gone, another tab was chosen meanwhile,
                // or there is no body, so a slow answer cannot replace the tab now shown.
                if (!isAdded() || tabLayout.getSelectedTabPosition() != position || response.body() == null) {
                    return;
                }
                ProgrammeData data = response.body();
                if (data.getItems() != null) {
                    items.addAll(data.getItems());
                }
                // One-element arrays let the load-more lambda change the flag and reach the
                // adapter. Paging stays open only when the first page came back full.
                final boolean[] more = {data.getItems() != null && data.getItems().size() >= Configs.Page_limit};
                // Filled below once the adapter exists, since the adapter itself is built with the
                // lambda that uses it.
                final RecyclerView.Adapter<?>[] adapter = new RecyclerView.Adapter<?>[1];
                SetTvManagr.OnloadMoreListener loadMore = () -> {
                    if (!more[0]) {
                        return;
                    }
                    // Cleared while a page is out, so repeated end-of-list calls do not stack
                    // requests; a failure sets it back to true.
                    more[0] = false;
                    // The offset is the number of items already shown, so pages follow one
                    // another.
                    APIManager.INSTANCE.getSubmenuItems(menuItem.getId(), sub.getId(), items.size(), Configs.Page_limit,
                            whenPage(page -> {
                                items.addAll(page.getItems());
                                // A page shorter than Configs.Page_limit stops further paging.
                                more[0] = page.getItems().size() >= Configs.Page_limit;
                                adapter[0].notifyDataSetChanged();
                            }, () -> more[0] = true));
                };
                // A movies template gets the movies adapter, which also receives the block itself;
                // any other template gets the plain programme list.
                if (getString(R.string.itemtype_movies).equals(data.getTemplate_grid())) {
                    MoviesRecyclerViewAdapter<ProgrammeItems> movies = new MoviesRecyclerViewAdapter<>(getActivity(), SharedMainFT.this, recyclerView, items, data, true);
                    movies.setOnloadMoreListener(loadMore);
                    adapter[0] = movies;
                } else {
                    ProgrammeRecyclerViewAdapter<ProgrammeItems> programmes = new ProgrammeRecyclerViewAdapter<>(getActivity(), SharedMainFT.this, recyclerView, items, true);
                    programmes.setOnloadMoreListener(loadMore);
                    adapter[0] = programmes;
                }
                recyclerView.setAdapter(adapter[0]);
            }

            @Override
            public void onFailure(Call<ProgrammeData> call, Throwable t) {
                Logger.i(TAG, " showList onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Passes a page on only while the fragment is attached and the body has items. When it does
     * not, neither got nor failed runs, so more stays false and that list asks for no further
     * page.
     */
    private Callback<ProgrammeData> whenPage(final Got<ProgrammeData> got, final Runnable failed) {
        return new Callback<ProgrammeData>() {
            @Override
            public void onResponse(Call<ProgrammeData> call, Response<ProgrammeData> response) {
                if (isAdded() && response.body() != null && response.body().getItems() != null) {
                    got.got(response.body());
                }
            }

            @Override
            public void onFailure(Call<ProgrammeData> call, Throwable t) {
                Logger.i(TAG, " loadMore onFailure " + t.getMessage());
                failed.run();
            }
        };
    }

    private LiveData liveData() {
        // Null when there is no MqttManager instance or no live item.
        MqttManager mqttManager = MqttManager.Companion.getInstance(requireContext().getApplicationContext());
        return mqttManager != null ? mqttManager.getLiveDataObject() : null;
    }

    /** A banner's link: an event or a programme opens its page, an episode its player. */
    @Override
    public void onDataClick(String type, String id) {
        // Any type other than events or programmes is taken as an episode id: the episode is
        // fetched first, then played.
        if (type.equals("events")) {
            IntentUtils.toEventDetailActivity(getActivity(), id, null);
        } else if (type.equals("programmes")) {
            IntentUtils.toProgrammeDetailActivity(getActivity(), id, null);
        } else {
            APIManager.INSTANCE.getEpisodeData(id, new Callback<EpgItem>() {
                @Override
                public void onResponse(Call<EpgItem> call, Response<EpgItem> response) {
                    // Checked because the answer may arrive after the fragment left its activity.
                    if (isAdded() && response.body() != null) {
                        IntentUtils.toPlayerActivity(getActivity(), response.body(), false, null, -1, null, false);
                    }
                }

                @Override
                public void onFailure(Call<EpgItem> call, Throwable t) {
                    Logger.i(TAG, " getEpisodeData onFailure " + t.getMessage());
                }
            });
        }
    }

    /** The live show (MqttManager's /live) into or out of the feed, and its viewer count. */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored until a feed adapter exists, and only the home item shows the live show.
            if (feedAdapter == null || !menuItem.isHome()) {
                return;
            }
            // A channel message changes only the viewer count, and only for a users_get message
            // whose first entry has a current user count.
            if (Configs.Broadcast_Channel.equals(intent.getAction())) {
                SendMessageData.MQTTChatMessage chat = (SendMessageData.MQTTChatMessage) intent.getSerializableExtra(Configs.Bundle_Channel_Data);
                if (chat != null && "users_get".equals(chat.getCmd_type()) && chat.getData() != null && !chat.getData().isEmpty()
                        && chat.getData().get(0).getCurrent_users() != null) {
                    feedAdapter.UpdateCount(chat.getData().get(0).getCurrent_users());
                }
                return;
            }
            // A live change before the feed is built is skipped; the builder reads the live show
            // itself when it runs.
            if (feed.isEmpty()) {
                return;
            }
            // The live slot is 1 when the feed starts with the banner list and 0 otherwise. For
            // example, [banners, live, block] gives 1.
            int at = feed.getFirst() instanceof LinkedList ? 1 : 0;
            if (at < feed.size() && feed.get(at) instanceof LiveData) {
                // The old live entry is removed first, so a new one replaces it in the same slot
                // rather than adding a second.
                feed.remove(at);
            }
            LiveData live = (LiveData) intent.getSerializableExtra(Configs.Bundle_Live_Data);
            // A null extra means no live show, so the live entry is only removed.
            if (live != null) {
                feed.add(at, live);
            }
            // The shared flag follows whether a live show is now in the feed.
            HomePageActivity.isShowLive = live != null;
            feedAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set again from the current state, since broadcasts received while paused
        // were missed.
        HomePageActivity.isShowLive = menuItem.isHome() && liveData() != null;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireContext().getApplicationContext());
        // One receiver serves both actions; the single unregister in onPause removes both
        // registrations.
        manager.registerReceiver(receiver, new IntentFilter(Configs.Broadcast_Live));
        manager.registerReceiver(receiver, new IntentFilter(Configs.Broadcast_Channel));
        if (feedAdapter != null) {
            // Feed playback restarts, matching the pause in onPause.
            feedAdapter.PlayerPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared while this page is not in front.
        HomePageActivity.isShowLive = false;
        LocalBroadcastManager.getInstance(requireContext().getApplicationContext()).unregisterReceiver(receiver);
        if (feedAdapter != null) {
            feedAdapter.PlayerPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (feedAdapter != null) {
            // The player is released and queued banner messages are cleared before the view goes,
            // so no banner step runs on a destroyed view.
            feedAdapter.YoutubeRelease();
            if (feedAdapter.BannerHandler != null) {
                feedAdapter.BannerHandler.removeCallbacksAndMessages(null);
            }
        }
        super.onDestroyView();
    }
}
