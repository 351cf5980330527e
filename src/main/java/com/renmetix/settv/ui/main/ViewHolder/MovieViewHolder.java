/*
 * Keeps a poster card's poster, title, title group and label, found once so binding can set them
 * without searching again.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * A movie poster card: poster, title and label (layout widget_movie_item).
 */
public class MovieViewHolder extends RecyclerView.ViewHolder {
    public ImageView vImage;
    public TextView vImageTitle, vPrimeLabel;
    public View image_title_group;

    public MovieViewHolder(View v) {
        super(v);
        vImage = v.findViewById(R.id.vImage);
        vImageTitle = v.findViewById(R.id.vImageTitle);
        // Kept as a plain View, so callers can only change its visibility or layout, not its text.
        image_title_group = v.findViewById(R.id.image_title_group);
        vPrimeLabel = v.findViewById(R.id.vPrimeLabel);
    }
}
