/*
 * Keeps the news_img image view of an inflated row, found once, so an adapter can set the picture
 * without another lookup.
 */
package com.renmetix.settv.ui.newssite.ViewHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

public class NewsImageViewHolder extends RecyclerView.ViewHolder{
    public ImageView mNewsImg;
    public NewsImageViewHolder (View view) {
        super(view);
        mNewsImg = (ImageView)view.findViewById(R.id.news_img);
    }
}
