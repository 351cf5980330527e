package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * The home feed's banner row (layout adapter_home_viewpager): a pager of banners, the current
 * banner's subtitle and a row of dots.
 */
public class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    public View mHomeLayout, mHomeViewPagerLayout, mDotGroupLayout;
    public ViewPager mHomeViewPager;
    public TextView mSlideTitle;
    public LinearLayout mDotGroup;

    public HomeBannerViewHolder(View v) {
        super(v);
        mHomeLayout = v.findViewById(R.id.mHomeLayout);
        mHomeViewPagerLayout = v.findViewById(R.id.mHomeViewPagerLayout);
        mHomeViewPager = v.findViewById(R.id.mHomeViewPager);
        mDotGroupLayout = v.findViewById(R.id.mDotGroupLayout);
        mSlideTitle = v.findViewById(R.id.mSlideTitle);
        mDotGroup = v.findViewById(R.id.mDotGroup);
    }
}
