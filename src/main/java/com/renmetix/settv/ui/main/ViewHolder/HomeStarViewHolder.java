/*
 * Holds one list row whose content is a nested RecyclerView, bound from the row view.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

public class HomeStarViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public HomeStarViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }


}
