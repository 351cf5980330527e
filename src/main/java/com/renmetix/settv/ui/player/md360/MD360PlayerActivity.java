package com.renmetix.settv.ui.player.md360;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The 360-degree video player. Not written yet: startVideo opens a blank screen with the video's
 * address as its data and the title and full-screen flag as extras.
 */
public class MD360PlayerActivity extends BaseAppCompatActivity {

    public static void startVideo(Activity activity, Uri uri, String title, boolean isFullScreen) {
        Intent intent = new Intent(activity, MD360PlayerActivity.class);
        intent.setData(uri);
        intent.putExtra("title", title);
        intent.putExtra("isFullScreen", isFullScreen);
        activity.startActivity(intent);
    }
}
