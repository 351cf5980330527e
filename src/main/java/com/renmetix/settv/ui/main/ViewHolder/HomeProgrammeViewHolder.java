package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * The home feed's programme block (layout cell_home_programme): a header bar with the block's name
 * and "look more", then the block's first programme as a large picture with its title and label.
 */
public class HomeProgrammeViewHolder extends RecyclerView.ViewHolder {
    public View mHeaderbar, parentlayout, headerLayout, lookmore;
    public TextView headertitle, headerImage_title, vPrimeLabel;
    public ImageView headerImage;

    public HomeProgrammeViewHolder(View v) {
        super(v);
        mHeaderbar = v.findViewById(R.id.mHeaderbar);
        headertitle = v.findViewById(R.id.headertitle);
        lookmore = v.findViewById(R.id.lookmore);
        parentlayout = v.findViewById(R.id.parentlayout);
        headerLayout = v.findViewById(R.id.headerLayout);
        headerImage = v.findViewById(R.id.headerImage);
        headerImage_title = v.findViewById(R.id.headerImage_title);
        vPrimeLabel = v.findViewById(R.id.vPrimeLabel);
    }
}
