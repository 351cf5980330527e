/*
 * Shows a pageable list of stars with pull-to-refresh, selected by an int id in the fragment
 * arguments. The first load and every refresh request offset 0 and replace the list, while the
 * adapter's load-more callback appends the page at the current list size. Each offset-0 request
 * starts a new generation. Replies carrying an older generation are dropped, so a slow earlier
 * reply cannot overwrite or duplicate a newer refresh. The refresh spinner is stopped only by
 * replies from the current generation.
 */
package com.renmetix.settv.ui.star;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.Retrofit.model.StarData;
import com.renmetix.settv.baselibs.RecyclerListeners;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.star.adapter.StarRecyclerViewAdapter;
import com.renmetix.settv.vidol.R;
import com.belrenor.vdapi.model.StarItems;
import com.renmetix.settv.api.retrofit.manager.APIManager;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarlistFt<T> extends BaseFragment implements RecyclerListeners.OnLoadMoreListener {

    @BindView(R.id.vRecentSearchList)
    RecyclerView recyclerView;
    @BindView(R.id.vSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter holds this same list, so replies clear and fill it in place.
     */
    private LinkedList<T> starItemses;
    private StarRecyclerViewAdapter starRecyclerViewAdapter;
    /**
     * Bumped by each offset-0 request and captured by its callbacks. If a refresh (generation 2)
     * starts while the first load (generation 1) is pending, the first load's reply is ignored.
     */
    private int requestGeneration;

    @Override
    protected int initPageLayoutID() {
        return com.renmetix.settv.R.layout.fragment_recent_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A missing key reads as -1 and skips the initial load, though onRefresh still requests
        // with -1 later.
        if (getArguments().getInt(Configs.Bundle_key, -1) != -1) {
            getAllStarData(getArguments().getInt(Configs.Bundle_key, -1), 0);
        }

        setSwipeRefreshColor(swipeRefreshLayout);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onRefresh() {
        // The spinner shows until a current-generation reply or failure arrives.
        swipeRefreshLayout.setRefreshing(true);
        getAllStarData(getArguments().getInt(Configs.Bundle_key, -1), 0);
    }

    @Override
    protected void LoaderResult(Object obj) {


    }

    @Override
    protected void configRecyclerView() {
        starItemses = new LinkedList<>();
        recyclerView.setHasFixedSize(true);
        starRecyclerViewAdapter = new StarRecyclerViewAdapter(getContext(), recyclerView, starItemses);
        starRecyclerViewAdapter.setOnloadMoreListener(this);
        recyclerView.setAdapter(starRecyclerViewAdapter);
    }

    @Override
    public void loadMore() {
        // With 10 stars loaded, the next page starts at offset 10 within the same generation.
        getAllStarData(getArguments().getInt(Configs.Bundle_key, -1), starItemses.size());

    }

    private void getAllStarData(int id, int offset) {
        // The id only decides this flag: 0 asks for promoted stars, and any other value, including
        // -1, does not.
        boolean promoted = id == 0;
        StarItems starItems = new StarItems();
        starItems.setPromoted(promoted);
        starItems.setOffset(offset);

        // Pages here are fixed at 10 stars each.
        starItems.setLimit(10);
        if (offset == 0) {
            // Load-more requests keep the current generation, so their replies are kept unless a
            // newer refresh starts first.
            requestGeneration++;
        }
        final int generation = requestGeneration;
        APIManager.INSTANCE.getAllStarData(starItems, new Callback<LinkedList<StarItems>>() {
            @Override
            public void onResponse(Call<LinkedList<StarItems>> call, Response<LinkedList<StarItems>> response) {
                // Replies to requests superseded by a later offset-0 request are dropped.
                if (generation != requestGeneration) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // a request from offset 0 replaces the list instead of appending
                        if (offset == 0) {
                            // Clearing happens only after a successful reply with a body, so a
                            // failed refresh keeps the old list on screen.
                            starItemses.clear();
                        }

                        StarData data = new StarData(response.body());

                        starItemses.addAll(data.getStarItems());
                        starRecyclerViewAdapter.notifyDataSetChanged();


                    }

                } else {
                    LogUtils.log("BaseFragment", " getAllStarData response.isSuccessful(false) ");
                }
                // Reached for both successful and unsuccessful status codes, but never for stale
                // replies, which return earlier.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<LinkedList<StarItems>> call, Throwable t) {
                LogUtils.log("BaseFragment", " getAllStarData onFailure ");
                // A stale failure leaves the spinner to the newer request that still owns it.
                if (generation == requestGeneration) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });

    }
}
