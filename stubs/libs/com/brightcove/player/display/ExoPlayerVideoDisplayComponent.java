// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): the display side of a
// video view. It holds the source being played, whether it is live, the peak bitrate the app allows and
// the metadata listener. The stand-in decodes no stream, so it reads no timed (ID3) metadata and never
// calls that listener.
package com.brightcove.player.display;

import com.brightcove.player.model.Source;
import com.google.android.exoplayer2.metadata.Metadata;

public class ExoPlayerVideoDisplayComponent {
    private Source currentSource;
    private boolean live;
    private int peakBitrate;
    private MetadataListener metadataListener;

    public interface MetadataListener {
        void onMetadata(Metadata metadata);
    }

    /** Called by the video view when it sets a video: the source it plays and whether it is live. */
    public void setSource(Source source, boolean live) {
        this.currentSource = source;
        this.live = live;
    }

    public Source getCurrentSource() {
        return currentSource;
    }

    public boolean isLive() {
        return live;
    }

    public void setPeakBitrate(int bitrate) {
        this.peakBitrate = bitrate;
    }

    public void setMetadataListener(MetadataListener listener) {
        this.metadataListener = listener;
    }
}
