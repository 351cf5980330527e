/*
 * Fragment listing the cast of the programme passed in its arguments. configRecyclerView creates
 * the list and the adapter that shares it. onCreateView then copies the programme's cast into that
 * list and refreshes the adapter. onDestroyView detaches the adapter from the view.
 */
package com.renmetix.settv.ui.programme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renmetix.settv.R;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.star.adapter.StarRecyclerViewAdapter;
import com.renmetix.settv.api.model.ProgrammeItem;

import java.util.LinkedList;

public class ProgrammeCastFT extends BaseFragment {

    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;
    private LinkedList<Object> programmeCastItems;
    private StarRecyclerViewAdapter starRecyclerViewAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.view_recyclerview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments must not be null here. The list and adapter used below come from
        // configRecyclerView, so they must already exist when super.onCreateView returns.
        final Bundle bundle = getArguments();
        if (bundle.getSerializable(Configs.Bundle_key) != null) {
            ProgrammeItem item = (ProgrammeItem) bundle.getSerializable(Configs.Bundle_key);
            // The adapter shares this list, so adding items and notifying refreshes the view
            // without making a new adapter. A programme without a cast leaves the list empty.
            if (item.getCast() != null) programmeCastItems.addAll(item.getCast());
            starRecyclerViewAdapter.notifyDataSetChanged();
        }
        return rootView;
    }


    @Override
    protected void configRecyclerView() {
        // One list object serves as the adapter's data, so later adds to programmeCastItems show
        // up after a notify.
        programmeCastItems = new LinkedList<>();
        recyclerView.setHasFixedSize(true);
        starRecyclerViewAdapter = new StarRecyclerViewAdapter(getContext(), recyclerView, programmeCastItems);
        recyclerView.setAdapter(starRecyclerViewAdapter);
    }

    @Override
    protected void LoaderResult(Object result) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("BaseFragment", "ProgrammeCastFT onDestroyView");
        // Removing the adapter stops the RecyclerView from holding on to it after its view is
        // gone.
        recyclerView.setAdapter(null);
    }
}
