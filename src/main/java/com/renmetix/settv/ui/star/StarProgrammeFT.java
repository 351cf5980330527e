/*
 * Lists the programmes of the star passed in the fragment arguments, one page at a time.
 * configRecyclerView creates the list and adapter that every reply appends to, so it must have run
 * before any reply arrives. onCreateView requests the first page at offset 0, and the adapter's
 * load-more callback requests each next page at the current list size. Successful replies are
 * appended and the whole adapter is refreshed. Pull-to-refresh does nothing here, and failures are
 * only logged.
 */
package com.renmetix.settv.ui.star;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renmetix.settv.R;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.baselibs.RecyclerListeners;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.star.adapter.StarProgrammeRecyclerViewAdapter;
import com.renmetix.settv.api.model.ProgrammeData;
import com.renmetix.settv.api.model.ProgrammeItems;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.belrenor.vdapi.model.StarItems;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarProgrammeFT extends BaseFragment implements RecyclerListeners.OnLoadMoreListener {

    @BindView(R.id.id_recyclerview)
    RecyclerView recyclerView;
    private LinkedList<ProgrammeItems> programmeItems;
    private StarProgrammeRecyclerViewAdapter programmeRecyclerViewAdapter;



    @Override
    protected int initPageLayoutID() {
        return R.layout.view_recyclerview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must hold a StarItems under Configs.Bundle_key; without arguments this
        // line throws.
        StarItems data = (StarItems) getArguments().getSerializable(Configs.Bundle_key);
        getStarProgramData(data.getId(), 0);
        return rootView;
    }

    @Override
    public void onRefresh() {


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void LoaderResult(Object obj) {

    }

    @Override
    protected void configRecyclerView() {
        // The adapter keeps this same list instance, so replies must mutate it rather than replace
        // it.
        programmeItems = new LinkedList<>();
        recyclerView.setHasFixedSize(true);
        programmeRecyclerViewAdapter = new StarProgrammeRecyclerViewAdapter(((AppCompatActivity) getActivity()), recyclerView, programmeItems);
        programmeRecyclerViewAdapter.setOnloadMoreListener(this);
        recyclerView.setAdapter(programmeRecyclerViewAdapter);


    }

    /**
     * The next page starts after the programmes already loaded, and what comes back is appended to
     * the existing list.
     */
    @Override
    public void loadMore() {
        StarItems data = (StarItems) getArguments().getSerializable(Configs.Bundle_key);
        // With 20 programmes loaded, the next request asks from offset 20.
        getStarProgramData(data.getId(), programmeItems.size());

    }

    private void getStarProgramData(int starId, int offset) {
        // Each request asks for at most Configs.Page_limit programmes.
        APIManager.INSTANCE.getStarProgramData(starId, offset, Configs.Page_limit, new Callback<LinkedList<ProgrammeItems>>() {
            @Override
            public void onResponse(Call<LinkedList<ProgrammeItems>> call, Response<LinkedList<ProgrammeItems>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ProgrammeData data = new ProgrammeData();
                        data.setItems(response.body());
                        programmeItems.addAll(data.getItems());
                        // A full data-set change redraws every row, not just the appended ones.
                        programmeRecyclerViewAdapter.notifyDataSetChanged();
                    }

                } else {
                    LogUtils.log("BaseFragment", " getStarProgramData response.isSuccessful(false) ");
                }
            }

            @Override
            public void onFailure(Call<LinkedList<ProgrammeItems>> call, Throwable t) {
                // The list is left unchanged, so the next loadMore asks again from the same
                // offset.
                LogUtils.log("BaseFragment", " getStarProgramData onFailure ");

            }
        });

    }
}
