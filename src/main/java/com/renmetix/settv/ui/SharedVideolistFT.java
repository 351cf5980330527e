/*
 * Lists a programme's episodes grouped by type, with one header for each run of GROUP episodes; a
 * header's page of episodes loads only when it is opened. configRecyclerView builds a
 * RecyclerAdapter with latest-first ordering for three sort settings. Its episode click listener
 * fetches one page of the episode list and hands it back through setSubItemData under the header's
 * title and key. Then, for each episode type, it adds one API descriptor and the range headers.
 * The programme comes from Bundle_key when that is a ProgrammeItem, otherwise from
 * Bundle_key_VideolistData.
 */
package com.renmetix.settv.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EpgData;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.EpisodeListData;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.dao.Entity.EpisodeType;
import com.renmetix.settv.ui.adapter.RecyclerAdapter;
import com.renmetix.settv.ui.basic.BaseFragment;
import com.renmetix.settv.ui.programme.ItemData;

import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The episode list of a programme (argument Configs.Bundle_key: the ProgrammeItem, or the playing EpgItem with its
 * programme under Configs.Bundle_key_VideolistData): a header for every GROUP episodes of each episode type the
 * programme has, whose episodes load when it is opened (a page of GROUP from the header's first one); an episode
 * opens the player (RecyclerAdapter).
 */
public class SharedVideolistFT extends BaseFragment {

    /**
     * Episodes per header, and the page size each request asks for.
     */
    private static final int GROUP = 50;
    private RecyclerAdapter adapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void configRecyclerView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.id_recyclerview);
        adapter = new RecyclerAdapter(this, recyclerView);
        adapter.setIsEpisodeSortByLastest(true);
        adapter.setisSneakPreviewSortByLastest(true);
        adapter.setIsExclusiveSortByLastest(true);
        adapter.setEpisodeOnClickListener((programid, episodeType, limit, offset, title, key, v) ->
                APIManager.INSTANCE.getEpisodeListData(programid, episodeType, offset, limit, new Callback<LinkedList<EpgItem>>() {
                    @Override
                    public void onResponse(Call<LinkedList<EpgItem>> call, Response<LinkedList<EpgItem>> response) {
                        // An unsuccessful or empty answer becomes an empty list, so the opened
                        // header still gets a reply.
                        LinkedList<EpgItem> list = response.isSuccessful() && response.body() != null ? response.body() : new LinkedList<>();
                        // episodeType is the enum constant's name, as put into the EpisodeListData
                        // below by group.name(), and it turns back into that type's name resource
                        // for the label.
                        adapter.setSubItemData(new EpgData<>(EpisodeType.EpisodeGroupType.valueOf(episodeType).getNameRes(), list), title, key);
                    }

                    @Override
                    public void onFailure(Call<LinkedList<EpgItem>> call, Throwable t) {
                        // A failed request also answers the header, with an empty list.
                        adapter.setSubItemData(new EpgData<>(EpisodeType.EpisodeGroupType.valueOf(episodeType).getNameRes(), new LinkedList<>()), title, key);
                    }
                }));
        recyclerView.setAdapter(adapter);

        Object data = getArguments().getSerializable(Configs.Bundle_key);
        ProgrammeItem programme = data instanceof ProgrammeItem ? (ProgrammeItem) data
                : (ProgrammeItem) getArguments().getSerializable(Configs.Bundle_key_VideolistData);
        // With no programme or no episode types, the list stays empty.
        if (programme == null || programme.getEpisode_types() == null) return;
        // A running position across all types, so every header of one type follows all those of
        // the type before it.
        int row = 0;
        for (EpisodeType type : programme.getEpisode_types()) {
            EpisodeType.EpisodeGroupType group = type.getEpisode_type();
            // Null and invalid types get neither a descriptor nor any header.
            if (group == null || group == EpisodeType.EpisodeGroupType.invalid_type) continue;
            int nameRes = group.getNameRes();
            // One descriptor per type carries the programme id, the type name and the page size.
            adapter.addAPIData(nameRes, new EpisodeListData(programme.getId(), group.name(), GROUP));
            // For example, a count of 120 gives starts 1, 51 and 101, with ranges "1 - 50", "51 -
            // 100" and "101 - 120". A count of 0 gives no header.
            for (int start = 1; start <= type.getCount(); start += GROUP) {
                String range = start + " - " + Math.min(start + GROUP - 1, type.getCount());
                // A normal-episodes header starts with its first number (RecyclerAdapter reads it).
                String text = group == EpisodeType.EpisodeGroupType.normal_episodes ? range + " " + getString(nameRes) : getString(nameRes) + " " + range;
                // The header keeps its first episode number, which per the class comment is where
                // its page starts.
                adapter.add(new ItemData(text, nameRes, start), row++);
            }
        }
    }

    @Override
    public void onRefresh() {
    }
}
