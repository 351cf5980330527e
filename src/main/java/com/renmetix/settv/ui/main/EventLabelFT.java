/*
 * Shows a swipe-refreshable list of event items. onCreateView and onRefresh each start a fresh
 * EventDao list request. onDataLoaded receives the result and copies the EventData items into
 * eventItems. The LabelAdapter created in initView reads that same list, so results appear after
 * notifyDataSetChanged.
 */
package com.renmetix.settv.ui.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.Category.EventData;
import com.renmetix.settv.dao.Entity.EventItem;
import com.renmetix.settv.dao.EventDao;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.main.adapter.LabelAdapter;
import com.renmetix.settv.vidol.R;

import java.util.LinkedList;

public class EventLabelFT extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout laySwipe;


    private EventDao eventDao;
    private LinkedList<EventItem> eventItems;
    private LabelAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_hintlabel;
    }

    @Override
    protected final void onDataLoaded(Object data) {
        // This branch only runs after onRefresh turned the spinner on. It empties the list and
        // stops the spinner, so a result that is not EventData leaves the list empty.
        if (laySwipe.isRefreshing()) {
            eventItems.clear();
            laySwipe.setRefreshing(false);
        }
        if (data instanceof EventData) {
            // The list is cleared before addAll so that each load replaces the items; a repeated
            // result therefore does not show its items twice.
            eventItems.clear();
            eventItems.addAll(((EventData) data).getEventItemses());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void initView() {
        // The adapter keeps a reference to this list, so later updates must change its contents in
        // place rather than assign a new list.
        eventItems = new LinkedList<>();
        recyclerView.setHasFixedSize(true);
        adapter = new LabelAdapter<>((AppCompatActivity) getActivity(), recyclerView, eventItems);
        recyclerView.setAdapter(adapter);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setSwipeLayout(laySwipe);
        eventDao = new EventDao<>(getActivity(), EventDao.EventApiType.listEvent);
        startRequests(new BaseDao[]{eventDao});
        return rootView;
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on here so that onDataLoaded takes its refresh branch: it clears
        // the old items and then stops the spinner.
        laySwipe.setRefreshing(true);
        eventDao = new EventDao<>(getActivity(), EventDao.EventApiType.listEvent);
        startRequest(eventDao);
    }
}
