package com.renmetix.settv.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.SearchProgrammeItem;
import com.renmetix.settv.common.ImageController;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.dao.Entity.SearchEventItem;
import com.renmetix.settv.ui.main.ViewHolder.MixedViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the search results (argument KEY_ITEMS: the programmes or the events found): a
 * picture and title a row; a tap opens the programme's or the event's page.
 */
public class SearchFT extends Fragment {

    public static final String KEY_ITEMS = "items";

    public static SearchFT newInstance(Serializable items) {
        SearchFT fragment = new SearchFT();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<?> items = (List<?>) getArguments().getSerializable(KEY_ITEMS);
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_search, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<MixedViewHolder>() {
            @NonNull
            @Override
            public MixedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MixedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mixed_header, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MixedViewHolder holder, int position) {
                Object item = items.get(position);
                boolean programme = item instanceof SearchProgrammeItem;
                holder.headerImage_title.setText(programme ? ((SearchProgrammeItem) item).getTitle() : ((SearchEventItem) item).getTitle());
                ImageController.setRoundRectangleImage(getContext(), ImageController.getImageUrl(programme
                        ? ((SearchProgrammeItem) item).getImage_url() : ((SearchEventItem) item).getApp_cover_image_url()), holder.headerImage);
                holder.itemView.setOnClickListener(v -> {
                    if (programme) {
                        IntentUtils.toProgrammeDetailActivity(getActivity(), item, holder.headerImage);
                    } else {
                        IntentUtils.toEventDetailActivity(getActivity(), item, holder.headerImage);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recyclerView;
    }
}
