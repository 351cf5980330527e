/*
 * Holds the image, text and layout views of an immediate-news row. Each is found by id once, at
 * construction, so an adapter rebinding a recycled row reuses them; a field is null when the
 * inflated row has no view with that id.
 */
package com.renmetix.settv.ui.newssite.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

public class ImmediateViewHolder  extends RecyclerView.ViewHolder {
    public ImageView ImmediateImg;
    public TextView ImmediateText;
    public RelativeLayout ImmediateLayout;

    public ImmediateViewHolder(View view) {
        super(view);
        ImmediateImg = (ImageView)view.findViewById(R.id.immediate_img);
        ImmediateText = (TextView) view.findViewById(R.id.immediate_txt);
        ImmediateLayout = (RelativeLayout) view.findViewById(R.id.immediate_layout);
    }
}
