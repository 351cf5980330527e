/*
 * Keeps the frame, picture and title of a single-programme home row, found once when the holder is
 * built.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * A home feed row of one programme picture with its title (layout cell_home_mixed_header).
 */
public class HomeMixedViewHolder extends RecyclerView.ViewHolder {
    public View headerLayout;
    public ImageView headerImage;
    public TextView headerImage_title;

    public HomeMixedViewHolder(View v) {
        super(v);
        // Each view is searched from the row's root, so the layout must hold each of these ids
        // exactly once to get the intended view.
        headerLayout = v.findViewById(R.id.headerLayout);
        headerImage = v.findViewById(R.id.headerImage);
        headerImage_title = v.findViewById(R.id.headerImage_title);
    }
}
