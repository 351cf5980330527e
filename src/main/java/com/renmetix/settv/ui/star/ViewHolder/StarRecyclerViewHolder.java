/*
 * Row holder for a star list that holds the name, English name and portrait views, which
 * ButterKnife.bind fills from the inflated row while the holder is built.
 */
package com.renmetix.settv.ui.star.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

public class StarRecyclerViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.engname)
    public TextView engname;
    @BindView(R.id.image)
    public ImageView image;

    public StarRecyclerViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
