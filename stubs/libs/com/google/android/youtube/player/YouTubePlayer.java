// Stand-in for the YouTube Android Player API's YouTubePlayer (never published to a registry; a
// renderer). The stand-in player keeps what it is told (the video cued, fullscreen, style) and shows
// no video.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void cueVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void setFullscreen(boolean fullscreen);

    void setPlayerStyle(PlayerStyle style);

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
