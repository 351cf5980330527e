/*
 * Holds one function-menu item row. The constructor binds its icon and title views through
 * ButterKnife and exposes them as public fields.
 */
package com.renmetix.settv.ui.baseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetix.settv.R;

/**
 * 功能選單 Item
 */
public class MenuViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.nav_menu_icon) public ImageView icon;
    @BindView(R.id.nav_menu_title) public TextView title;

    public MenuViewHolder(View v)
    {
        super(v);

        ButterKnife.bind(this, v);
    }

}
