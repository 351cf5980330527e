/*
 * Holds the thumbnail image and enclosing layout of a YouTube row, found by id once at
 * construction so an adapter can set the picture and click handling when rebinding.
 */
package com.renmetix.settv.ui.newssite.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

public class NewsYoutubeViewHolder  extends RecyclerView.ViewHolder {
    public ImageView youTubeImg;
    public RelativeLayout youtubeLayout;
    public NewsYoutubeViewHolder(View view) {
        super(view);
        youTubeImg = (ImageView) view.findViewById(R.id.youtube_img);
        youtubeLayout = (RelativeLayout) view.findViewById(R.id.youtube_layout);
    }
}
