/*
 * Keeps the picture and title of a one-picture list row, found once when the holder is built.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * A list row of one picture with its title (layout cell_mixed_header).
 */
public class MixedViewHolder extends RecyclerView.ViewHolder {
    public ImageView headerImage;
    public TextView headerImage_title;

    public MixedViewHolder(View v) {
        super(v);
        // The ids headerImage and headerImage_title are the same ones the home-feed picture rows
        // use.
        headerImage = v.findViewById(R.id.headerImage);
        headerImage_title = v.findViewById(R.id.headerImage_title);
    }
}
