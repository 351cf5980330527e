// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served; a renderer): the
// ExoPlayer-backed video view, here the plain video view of BaseVideoView.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

public class BrightcoveExoPlayerVideoView extends BaseVideoView {
    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
