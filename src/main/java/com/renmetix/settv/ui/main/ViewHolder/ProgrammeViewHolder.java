/*
 * Keeps a programme card's picture, title, title group and label, found once when the holder is
 * built.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * A programme card: picture, title and label (layouts cell_programme_header, cell_programme_scroller).
 */
public class ProgrammeViewHolder extends RecyclerView.ViewHolder {
    public ImageView headerImage;
    public TextView headerImage_title, vPrimeLabel;
    public View headerImage_title_group;

    public ProgrammeViewHolder(View v) {
        super(v);
        headerImage = v.findViewById(R.id.headerImage);
        headerImage_title = v.findViewById(R.id.headerImage_title);
        // The group holding the title is kept on its own, so callers can hide or show it as a
        // whole.
        headerImage_title_group = v.findViewById(R.id.headerImage_title_group);
        vPrimeLabel = v.findViewById(R.id.vPrimeLabel);
    }
}
