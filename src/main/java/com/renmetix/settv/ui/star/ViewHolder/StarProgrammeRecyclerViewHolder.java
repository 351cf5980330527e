/*
 * Row holder for a programme list that binds the icon, title and subtitle views and sizes the icon
 * once, when the holder is built.
 */
package com.renmetix.settv.ui.star.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

public class StarProgrammeRecyclerViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;

    public StarProgrammeRecyclerViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
        int iconWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels - itemView.getContext().getResources().getDimensionPixelSize(R.dimen.programme_icon_padding) * 2;
        // The height is 9/16 of 40% of the screen width less padding on both sides. For example,
        // 1080 px wide with 20 px padding gives 1040, then 1040*0.4/16*9 = 234 px.
        icon.getLayoutParams().height = (int) ((iconWidth * 0.4 / 16 * 9));
    }
}
