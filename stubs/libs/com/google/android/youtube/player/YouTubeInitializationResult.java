// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (see YouTubePlayer): why a
// player could not be initialised.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
