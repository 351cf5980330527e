/*
 * Keeps the views of a live row: the Brightcove video view and its layouts, the loading spinner,
 * the title, the overlay, the controller, the viewer count and the play, mute, fullscreen and
 * share buttons. All of them are found once in the constructor, so the player code can update them
 * directly.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.renmetix.settv.ui.player.CustomLiveCountView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * A list's live row (layout adapter_livedata_view), played by LivePlayerVideo.
 */
public class LiveDataViewHolder extends RecyclerView.ViewHolder {
    public BrightcoveExoPlayerVideoView mBrightcoveLiveView;
    public RelativeLayout mBrightcoveLayout, mBrightcovePlayerLayout, mOverlayRootView;
    public LinearLayout mBrightcoveTextLayout;
    public ProgressBar mBrightcoveLoading;
    public TextView mBrightcoveTitle;
    public ImageView mBrightcoveImg, mBrightcoveMute, mFullScreen, mBrightcoveShare;
    public View mViewController;
    public CustomLiveCountView mCountLayout;

    public LiveDataViewHolder(View v) {
        super(v);
        // Several fields do not match their ids: this field uses vBrightcoveLiveView, and the
        // fields below use ids such as brightcove_live_play_layout and overlay_view.
        mBrightcoveLiveView = v.findViewById(R.id.vBrightcoveLiveView);
        mBrightcoveLayout = v.findViewById(R.id.vBrightcoveLayout);
        mBrightcovePlayerLayout = v.findViewById(R.id.brightcove_live_play_layout);
        mOverlayRootView = v.findViewById(R.id.overlay_view);
        mBrightcoveTextLayout = v.findViewById(R.id.mBrightcoveTextLayout);
        mBrightcoveLoading = v.findViewById(R.id.mBrightcoveLoading);
        mBrightcoveTitle = v.findViewById(R.id.brightcove_live_title);
        // The play image uses id brightcove_live_play, not a name based on the field.
        mBrightcoveImg = v.findViewById(R.id.brightcove_live_play);
        mBrightcoveMute = v.findViewById(R.id.brightcove_mute_btn);
        mViewController = v.findViewById(R.id.view_live_controller);
        // The view with this id must be a CustomLiveCountView, or this assignment throws a
        // ClassCastException.
        mCountLayout = v.findViewById(R.id.mCountLayout);
        mFullScreen = v.findViewById(R.id.fullscreen_btn);
        mBrightcoveShare = v.findViewById(R.id.share_button);
    }
}
