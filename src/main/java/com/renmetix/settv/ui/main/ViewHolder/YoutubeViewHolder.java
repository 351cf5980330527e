/*
 * Keeps a YouTube live row's player view and its text area, found once when the holder is built.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;

/**
 * A list's YouTube live row (layout adapter_youtube_player), played by LiveYoutubeVideo.
 */
public class YoutubeViewHolder extends RecyclerView.ViewHolder {
    public YouTubePlayerView mYoutubePlayer;
    public LinearLayout mYoutubeTextLayout;
    public TextView mYoutubeText;

    public YoutubeViewHolder(View v) {
        super(v);
        // The field name differs from its id, mYoutubePlayerView, so search the layout by the id.
        mYoutubePlayer = v.findViewById(R.id.mYoutubePlayerView);
        mYoutubeTextLayout = v.findViewById(R.id.mYoutubeTextLayout);
        mYoutubeText = v.findViewById(R.id.mYoutubeText);
    }
}
