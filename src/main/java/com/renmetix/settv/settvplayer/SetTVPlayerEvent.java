/*
 * Callback methods for cue-point positions, live status and watch-later state changes.
 */
package com.renmetix.settv.settvplayer;

public interface SetTVPlayerEvent {
    void onCuePoint(int position);
    void onLiveInfo(boolean isLive);
    void onWatchLater(boolean isWatchLater);
}
