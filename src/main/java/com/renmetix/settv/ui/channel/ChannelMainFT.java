/*
 * Lists channels in a pull-to-refresh RecyclerView. onCreateView sets up the swipe layout and
 * loads the channel list through a new ChannelDao, and onRefresh does the same through
 * refreshData. onDataLoaded appends ChannelData items to channelItems, the list the adapter shows,
 * and empties it first when the result comes during a refresh. A ChannelEpgData result opens an
 * EPG dialog instead.
 */
package com.renmetix.settv.ui.channel;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renmetix.settv.dao.Category.ChannelData;
import com.renmetix.settv.dao.Category.ChannelEpgData;
import com.renmetix.settv.dao.ChannelDao;
import com.renmetix.settv.dao.Entity.ChannelItem;
import com.renmetix.settv.navigation.PlayerCallbacks;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.channel.adapter.ChannelListAdapter;
import com.renmetix.settv.utils.EpgDialogUtils;
import com.renmetix.settv.vidol.R;

import java.util.LinkedList;

public class ChannelMainFT extends BaseFragment implements PlayerCallbacks.ChannelListListener {

    private String tag = this.getClass().getSimpleName();
    private ChannelListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * replaced. It is created in setupRecyclerView, which has to run before any result reaches
     * onDataLoaded.
     */
    private LinkedList<ChannelItem> channelItems;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout laySwipe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_hintlabel;
    }

    @Override
    protected final void onDataLoaded(Object result) {
        // A channel list result that arrives during pull-to-refresh replaces the list instead of
        // being appended to it.
        if (laySwipe.isRefreshing()) {
            if (result instanceof ChannelData) {
                channelItems.clear();
            }
            // Any result ends the refresh spinner, not only channel lists.
            laySwipe.setRefreshing(false);
        }
        if (result instanceof ChannelData) {
            channelItems.addAll(((ChannelData) result).getChannelItems());
            adapter.d_3.a();
        } else if (result instanceof ChannelEpgData) {
            // The dialog's activity is taken from the fragment held by the adapter.
            FragmentActivity activity = adapter.fragment.getActivity();
            ChannelEpgData epgData = (ChannelEpgData) result;
            EpgDialogUtils.showEpgDialog(activity, epgData, true, null);
        }
    }

    @Override
    public final void onNoData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call must come first because the lines below use laySwipe and rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        setupSwipeLayout(laySwipe);
        dao = new ChannelDao<>(getActivity(), ChannelDao.ChannelApiType.listChannel);
        loadData(dao);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Set explicitly so that onDataLoaded sees the refresh and clears the old list before
        // adding new items.
        laySwipe.setRefreshing(true);
        // A new DAO is built for each refresh rather than reusing the one from onCreateView.
        dao = new ChannelDao<>(getActivity(), ChannelDao.ChannelApiType.listChannel);
        refreshData(dao);
    }

    @Override
    protected final void setupRecyclerView() {
        channelItems = new LinkedList<>();
        recyclerView.setHasFixedSize(true);
        adapter = new ChannelListAdapter<>(this, recyclerView, channelItems);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
