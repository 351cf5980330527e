// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): what Catalog answers a
// video request with. onError(List) hands the errors on to onError(String) unless overridden.
package com.brightcove.player.edge;

import android.util.Log;

import com.brightcove.player.model.Video;

import java.util.List;

public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(List<CatalogError> errors) {
        onError(String.valueOf(errors));
    }

    public void onError(String error) {
        Log.e("Catalog", error);
    }
}
