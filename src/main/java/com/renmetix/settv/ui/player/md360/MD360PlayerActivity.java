package com.renmetix.settv.ui.player.md360;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The player of an episode's 360-degree video (its custom player's URL), with play controls; the title shows
 * unless it is opened full screen, which holds the screen in landscape. The video is shown flat: no 360-degree
 * renderer is at hand.
 */
public class MD360PlayerActivity extends BaseAppCompatActivity {

    public static void startVideo(Activity activity, Uri uri, String title, boolean isFullScreen) {
        Intent intent = new Intent(activity, MD360PlayerActivity.class);
        intent.setData(uri);
        intent.putExtra("title", title);
        intent.putExtra("isFullScreen", isFullScreen);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md360_player);
        boolean fullScreen = getIntent().getBooleanExtra("isFullScreen", false);
        if (fullScreen) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        title.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.close_btn).setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.video_view);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(getIntent().getData());
        video.start();
    }
}
