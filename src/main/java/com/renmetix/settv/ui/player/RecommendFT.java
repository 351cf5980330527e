/*
 * Shows recommendations for one EpgItem in a RecyclerView. onCreateView reads the EpgItem from the
 * fragment arguments and starts a RecommendDao load. onDataReceived then appends the result to the
 * items list that the RecommendAdapter displays. onDataReceived relies on the items list and the
 * adapter that initViews creates.
 */
package com.renmetix.settv.ui.player;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renmetix.settv.common.IntentExtras;
import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.Category.RecommendData;
import com.renmetix.settv.dao.Entity.EpgItem;
import com.renmetix.settv.dao.RecommendDao;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.player.adapter.RecommendAdapter;
import com.renmetix.settv.vidol.R;

import java.io.Serializable;
import java.util.LinkedList;

public class RecommendFT extends BaseFragment {
    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;

    private RecommendAdapter adapter;
    /**
     * This list mixes element types: related items come first, then optionally a String header
     * followed by extension items. The adapter holds this same list, so anything added here shows
     * after a refresh.
     */
    private LinkedList<Object> items;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void initViews() {
        items = new LinkedList<>();
        recyclerView.setHasFixedSize(true);
        adapter = new RecommendAdapter(getActivity(), recyclerView, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // This needs the fragment to have been given an arguments Bundle before it is shown.
        Serializable serializable = bundle.getSerializable(IntentExtras.EXTRA_KEY);

        // Any other value under EXTRA_KEY, including null, skips loading, and the list stays
        // empty.
        if (serializable instanceof EpgItem) {
            dao = new RecommendDao<>(getActivity(), (EpgItem) serializable);
            loadData(new BaseDao[]{dao});
        }
        return rootView;
    }

    @Override
    protected void onDataReceived(Object data) {
        // Data of any other type is ignored.
        if (data instanceof RecommendData) {
            RecommendData recommendData = (RecommendData) data;
            if (recommendData.getRelatedItems() != null) {
                items.addAll(recommendData.getRelatedItems());
            }

            // Extension items follow a header string
            if (recommendData.getExtensionItems() != null) {
                // The header is added only when extension items exist, so it never appears on its
                // own.
                items.add(getString(R.string.extend_recommend));
                items.addAll(recommendData.getExtensionItems());
            }
            // The adapter refreshes once, after both additions. For example, 3 related and 2
            // extension items give 6 entries, with the header at index 3.
            adapter.data.refresh();
        }
    }

    @Override
    public void onRefresh() {

    }
}
