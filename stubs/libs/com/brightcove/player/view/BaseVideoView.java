// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served; a renderer): the video
// view. It draws no picture (a black frame) but plays like one: it keeps the videos added, the one set,
// the play state and the playhead (ms, from the clock while playing), listens on its EventEmitter for
// PLAY, PAUSE and SET_CUE_POINT, and emits what a player emits: SELECT_SOURCE, DID_SELECT_SOURCE,
// DID_SET_SOURCE and DID_SET_VIDEO when a video is set (posted, as the SDK reports them once the source is
// prepared), then "captionsLanguages" and "audioTracks" for a video that has them, DID_PLAY, DID_PAUSE, PROGRESS every 500 ms while
// playing, CUE_POINT when the playhead passes cue points, COMPLETED at the end of a video that has a
// duration (one without is live: it has no end, and its PROGRESS carries the live window). It takes the
// caption and audio track chosen ("selectClosedCaption", "toggleClosedCaptions", "selectAudioTrack").
package com.brightcove.player.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private static final int PROGRESS_INTERVAL_MS = 500;

    private final EventEmitter eventEmitter = new EventEmitter();
    private final ExoPlayerVideoDisplayComponent videoDisplay = new ExoPlayerVideoDisplayComponent();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final List<Video> list = new ArrayList<>();
    private final List<CuePoint> cuePoints = new ArrayList<>();
    private int currentIndex = -1;
    private boolean playing;
    private int position;     // the playhead when last taken, ms
    private long positionAt;  // when it was taken, while playing
    private long setAt;       // when the video was set: a live stream's window starts there
    private Object captionLanguage; // the caption language chosen, null while captions are off
    private boolean captionsOn;
    private Object audioTrack;      // the audio track chosen, null: the video's first

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        eventEmitter.on(EventType.PLAY, event -> play());
        eventEmitter.on(EventType.PAUSE, event -> pauseNow());
        eventEmitter.on(EventType.SET_CUE_POINT, this::addCuePoint);
        eventEmitter.on("selectClosedCaption", event -> captionLanguage = event.properties.get("language"));
        eventEmitter.on("toggleClosedCaptions", event -> captionsOn = Boolean.TRUE.equals(event.properties.get("boolean")));
        eventEmitter.on("selectAudioTrack", event -> audioTrack = event.properties.get("audioTrack"));
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public ExoPlayerVideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    /** The stand-in shows no controls of its own, so there is none to set. */
    public void setMediaController(BrightcoveMediaController controller) {
    }

    /** Adds a video to the list; the first one added is set at once. */
    public void add(Video video) {
        list.add(video);
        if (currentIndex < 0) setCurrentIndex(list.size() - 1);
    }

    public List<Video> getList() {
        return list;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Sets the video at index, from its start, paused. */
    public void setCurrentIndex(int index) {
        stopClock();
        currentIndex = index;
        position = 0;
        setAt = SystemClock.uptimeMillis();
        cuePoints.clear();
        captionsOn = false;
        audioTrack = null;
        Video video = list.get(index);
        Source source = firstSource(video);
        videoDisplay.setSource(source, video.getDuration() <= 0);
        handler.post(() -> {
            Map<String, Object> properties = new HashMap<>();
            properties.put("video", video);
            eventEmitter.emit(EventType.SELECT_SOURCE, properties);
            properties.put("source", source);
            eventEmitter.emit(EventType.DID_SELECT_SOURCE, properties);
            eventEmitter.emit(EventType.DID_SET_SOURCE, properties);
            eventEmitter.emit(EventType.DID_SET_VIDEO, properties);
            report(video, "captionsLanguages", "languages");
            report(video, "audioTracks", "audioTracks");
        });
    }

    /** Emits event with the video's list of that name (caption languages, audio tracks) as key, when it has any. */
    private void report(Video video, String event, String key) {
        Object tracks = video.getProperties().get(event);
        if (tracks instanceof List && !((List<?>) tracks).isEmpty()) {
            Map<String, Object> properties = new HashMap<>();
            properties.put(key, tracks);
            eventEmitter.emit(event, properties);
        }
    }

    /** The caption language shown, null while captions are off. */
    public Object getCaptionLanguage() {
        return captionsOn ? captionLanguage : null;
    }

    /** The audio track chosen, null while the video's first plays. */
    public Object getAudioTrack() {
        return audioTrack;
    }

    public void start() {
        eventEmitter.emit(EventType.PLAY);
    }

    public void pause() {
        eventEmitter.emit(EventType.PAUSE);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        Video video = currentVideo();
        return video == null ? 0 : video.getDuration();
    }

    public int getCurrentPosition() {
        if (!playing) return position;
        int now = position + (int) (SystemClock.uptimeMillis() - positionAt);
        return isLive() ? Math.min(now, liveEdge()) : Math.min(now, getDuration());
    }

    public void seekTo(int positionMs) {
        int from = getCurrentPosition();
        int end = isLive() ? liveEdge() : getDuration();
        position = Math.max(0, Math.min(positionMs, end));
        positionAt = SystemClock.uptimeMillis();
        passCuePoints(from, position);
    }

    /** Moves the playhead of a live stream to its newest point. */
    public void seekToLive() {
        if (isLive()) seekTo(liveEdge());
    }

    /** Stops and removes every video. */
    public void clear() {
        stopClock();
        list.clear();
        cuePoints.clear();
        currentIndex = -1;
        position = 0;
        videoDisplay.setSource(null, false);
    }

    /** A view taken off the screen pauses. */
    @Override
    protected void onDetachedFromWindow() {
        pauseNow();
        super.onDetachedFromWindow();
    }

    private void play() {
        if (playing || currentVideo() == null || videoDisplay.getCurrentSource() == null) return;
        if (!isLive() && position >= getDuration()) position = 0;
        playing = true;
        positionAt = SystemClock.uptimeMillis();
        eventEmitter.emit(EventType.DID_PLAY, playhead(position));
        handler.postAtTime(tick, positionAt + PROGRESS_INTERVAL_MS);
    }

    private void pauseNow() {
        if (!playing) return;
        stopClock();
        eventEmitter.emit(EventType.DID_PAUSE, playhead(position));
    }

    private void tick() {
        int from = position;
        int now = getCurrentPosition();
        position = now;
        positionAt = SystemClock.uptimeMillis();
        passCuePoints(from, now);
        Map<String, Object> progress = playhead(now);
        progress.put("duration", getDuration());
        if (isLive()) {
            progress.put("minPosition", 0);
            progress.put("maxPosition", liveEdge());
        }
        eventEmitter.emit(EventType.PROGRESS, progress);
        if (!playing) return;
        if (!isLive() && now >= getDuration()) {
            stopClock();
            eventEmitter.emit(EventType.COMPLETED, playhead(now));
        } else {
            handler.postAtTime(tick, positionAt + PROGRESS_INTERVAL_MS); // 500 ms after this report, however long its listeners took
        }
    }

    /** Freezes the playhead where it is and stops the clock, with no event. */
    private void stopClock() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void addCuePoint(Event event) {
        Object cuePoint = event.properties.get(Event.CUE_POINT);
        if (cuePoint instanceof CuePoint) cuePoints.add((CuePoint) cuePoint);
    }

    /** Emits CUE_POINT with the cue points between two playheads (either way), in time order. */
    private void passCuePoints(int from, int to) {
        if (from == to) return;
        List<CuePoint> passed = new ArrayList<>();
        for (CuePoint c : cuePoints) {
            int p = c.getPosition();
            if (from < to ? p > from && p <= to : p >= to && p < from) passed.add(c);
        }
        if (passed.isEmpty()) return;
        passed.sort(Comparator.comparingInt(CuePoint::getPosition));
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.CUE_POINTS, passed);
        properties.put("startTime", from);
        properties.put("endTime", to);
        eventEmitter.emit(EventType.CUE_POINT, properties);
    }

    private Map<String, Object> playhead(int positionMs) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.PLAYHEAD_POSITION, positionMs);
        properties.put("video", currentVideo());
        return properties;
    }

    private boolean isLive() {
        return videoDisplay.isLive();
    }

    private int liveEdge() {
        return (int) (SystemClock.uptimeMillis() - setAt);
    }

    private Video currentVideo() {
        return currentIndex < 0 || currentIndex >= list.size() ? null : list.get(currentIndex);
    }

    private static Source firstSource(Video video) {
        SourceCollection hls = video.getSourceCollections().get(DeliveryType.HLS);
        if (hls != null && !hls.getSources().isEmpty()) return hls.getSources().iterator().next();
        for (SourceCollection collection : video.getSourceCollections().values()) {
            if (!collection.getSources().isEmpty()) return collection.getSources().iterator().next();
        }
        return null;
    }
}
