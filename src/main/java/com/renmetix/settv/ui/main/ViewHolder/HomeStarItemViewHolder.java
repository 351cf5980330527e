/*
 * Holds the image, title and subtitle views of one list item, bound from the item view.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

public class HomeStarItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.star_image)
    public ImageView image;

    @BindView(R.id.star_title)
    public TextView title;

    @BindView(R.id.star_subtitle)
    public TextView subtitle;

    public HomeStarItemViewHolder(View v) {
        super(v);
        // Binding in the constructor means the fields are set before any adapter fills them.
        ButterKnife.bind(this, v);
    }


}
