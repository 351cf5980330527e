// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served: Brightcove's own
// repository): the names of the player events the app sends and listens for.
package com.brightcove.player.event;

/**
 * Lists only the event names the app uses, while Brightcove's own EventType defines many more.
 */
public final class EventType {
    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String SET_VOLUME = "setVolume";
    public static final String DID_PLAY = "didPlay";
    public static final String DID_PAUSE = "didPause";
    public static final String PROGRESS = "progress";
    public static final String COMPLETED = "completed";
    public static final String ERROR = "error";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String SELECT_SOURCE = "selectSource";
    public static final String DID_SELECT_SOURCE = "didSelectSource";
    public static final String DID_SET_SOURCE = "didSetSource";
    public static final String SET_CUE_POINT = "setCuePoint";
    public static final String CUE_POINT = "cuePoint";
    public static final String BUFFERING_STARTED = "bufferingStarted";
    public static final String BUFFERING_COMPLETED = "bufferingCompleted";
    public static final String WILL_RESUME_CONTENT = "willResumeContent";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String DID_ENTER_FULL_SCREEN = "didEnterFullScreen";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";
    public static final String DID_EXIT_FULL_SCREEN = "didExitFullScreen";

    private EventType() {
    }
}
