/*
 * Shows the text of a star, a programme or an episode, one paragraph per row. The argument may be
 * a StarItems, ProgrammeItem or EpgItem. configRecyclerView fills the paragraphs list through add,
 * in a fixed order for each type, then sets a linear adapter over that list. Null or blank texts
 * are skipped, so a star without a height simply has one row fewer. An argument of any other type
 * gives an empty list.
 */
package com.renmetix.settv.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrenor.vdapi.model.StarItems;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.EpgItem;
import com.renmetix.settv.api.model.ProgrammeItem;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.ui.baseViewHolder.SharedIntroViewHolder;
import com.renmetix.settv.ui.basic.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The introduction tab of a star, a programme or an episode (argument Configs.Bundle_key): its text, one
 * paragraph a row; a star's profile (birth date, height, blood type, sign) follows its description.
 */
public class SharedIntroFT extends BaseFragment {

    /**
     * The rows in display order; the adapter reads it directly.
     */
    private final List<String> paragraphs = new ArrayList<>();

    @Override
    protected int initPageLayoutID() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void configRecyclerView() {
        // The type of the argument alone decides which fields are shown.
        Object data = getArguments().getSerializable(Configs.Bundle_key);
        if (data instanceof StarItems) {
            StarItems star = (StarItems) data;
            // Label 0 means no label, so the description is shown as it stands.
            add(star.getDescription(), 0);
            // A present birth date becomes the star_birth_date string formatted with that date,
            // for example a label followed by the date text.
            add(star.getBirth_date(), R.string.star_birth_date);
            add(star.getHeight(), R.string.star_height);
            add(star.getBlood_type(), R.string.star_blood_type);
            add(star.getHoroscope(), R.string.star_horoscope);
        } else if (data instanceof ProgrammeItem) {
            ProgrammeItem programme = (ProgrammeItem) data;
            add(programme.getSynopsis(), 0);
            // Programme extras are added unlabelled after the synopsis, each as its own row.
            add(programme.getExtra_actors(), 0);
            add(programme.getExtra_desc(), 0);
        } else if (data instanceof EpgItem) {
            EpgItem epg = (EpgItem) data;
            // For an episode, the title row comes before the synopsis.
            add(epg.getTitle(), 0);
            add(epg.getSynopsis(), 0);
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.id_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<SharedIntroViewHolder>() {
            @Override
            public SharedIntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SharedIntroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shared_intro, parent, false));
            }

            @Override
            public void onBindViewHolder(SharedIntroViewHolder holder, int position) {
                // Each row shows only its paragraph; the field is used by its name as it stands.
                holder.context.setText(paragraphs.get(position));
            }

            @Override
            public int getItemCount() {
                return paragraphs.size();
            }
        });
    }

    /** A text that is there, after its label when it has one. */
    private void add(String text, int label) {
        // Text of only whitespace counts as absent, like null.
        if (text == null || text.trim().isEmpty()) return;
        // With a label, the text becomes the format argument of that string resource.
        paragraphs.add(label == 0 ? text : getString(label, text));
    }

    @Override
    public void onRefresh() {
    }
}
