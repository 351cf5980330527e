/*
 * Holds the image, text and layout views of a hot-item row. Each is found by id once, when the
 * holder is built, so an adapter can bind recycled rows without searching the view tree again; a
 * field is null if the row lacks that id.
 */
package com.renmetix.settv.ui.newssite.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

public class HotViewHolder extends RecyclerView.ViewHolder {
    public ImageView HotImg;
    public TextView HotText;
    public RelativeLayout HotLayout;

    public HotViewHolder(View view) {
        super(view);
        HotImg = (ImageView)view.findViewById(R.id.hot_img);
        HotText = (TextView)view.findViewById(R.id.hot_txt);
        HotLayout = (RelativeLayout)view.findViewById(R.id.hot_layout);
    }
}
