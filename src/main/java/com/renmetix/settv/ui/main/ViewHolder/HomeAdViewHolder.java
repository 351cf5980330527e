/*
 * Keeps the ad view of one home-feed ad row, found once when the holder is built so that binding
 * can reuse it.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * The home feed's ad row (layout cell_home_ads).
 */
public class HomeAdViewHolder extends RecyclerView.ViewHolder {
    public PublisherAdView adsView;

    public HomeAdViewHolder(View v) {
        super(v);
        // Null when the inflated layout has no view with this id.
        adsView = v.findViewById(R.id.adsView);
    }
}
