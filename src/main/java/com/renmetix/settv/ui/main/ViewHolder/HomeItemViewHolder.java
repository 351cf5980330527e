/*
 * Keeps the picture, title and label of both halves of a two-programme row, found once so binding
 * can fill each half without searching again.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * A home feed row of two programmes side by side (layout cell_home_item).
 */
public class HomeItemViewHolder extends RecyclerView.ViewHolder {
    public View groupLeft, groupRight;
    public ImageView image1, image2;
    public TextView title1, title2, vPrimeLabelLeft, vPrimeLabelRight;

    public HomeItemViewHolder(View v) {
        super(v);
        groupLeft = v.findViewById(R.id.groupLeft);
        groupRight = v.findViewById(R.id.groupRight);
        // Both halves reuse the same child ids, so each lookup searches inside its own group; a
        // search from the row's root would return the left half's view both times.
        image1 = groupLeft.findViewById(R.id.headerImage);
        image2 = groupRight.findViewById(R.id.headerImage);
        title1 = groupLeft.findViewById(R.id.headerImage_title);
        title2 = groupRight.findViewById(R.id.headerImage_title);
        vPrimeLabelLeft = groupLeft.findViewById(R.id.vPrimeLabel);
        vPrimeLabelRight = groupRight.findViewById(R.id.vPrimeLabel);
    }
}
