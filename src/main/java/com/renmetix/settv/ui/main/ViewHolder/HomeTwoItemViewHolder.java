package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * The header of a home feed section of two-programme rows: its name and "look more"
 * (layout cell_home_programme_twoitem_header).
 */
public class HomeTwoItemViewHolder extends RecyclerView.ViewHolder {
    public TextView headerTitle;
    public View lookmore;

    public HomeTwoItemViewHolder(View v) {
        super(v);
        headerTitle = v.findViewById(R.id.headertitle);
        lookmore = v.findViewById(R.id.lookmore);
    }
}
