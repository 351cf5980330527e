// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (see YouTubePlayer), as an
// androidx Fragment. Its view is a plain black frame; once that view exists, initialize() hands the
// listener a player that keeps state (see YouTubePlayer).
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener listener;
    private Player player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The developer key is ignored, and the listener always gets onInitializationSuccess once the
     * view exists, so onInitializationFailure is never called. The YouTube API checks the key and
     * the YouTube service, and it can report a failure.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        if (getView() != null) deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) deliver();
    }

    private void deliver() {
        boolean restored = player != null;
        if (player == null) player = new Player();
        listener.onInitializationSuccess(this, player, restored);
    }

    static final class Player implements YouTubePlayer {
        String videoId;
        boolean fullscreen;
        boolean showFullscreenButton = true;
        PlayerStyle style = PlayerStyle.DEFAULT;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }
    }
}
