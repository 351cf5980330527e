package com.renmetix.settv.ui.player.md360;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The player of an episode's 360-degree video (its custom player's URL) under its title. A live stream has no
 * timeline, so it gets no play controls (the main player hides its seek bar for live too). The video is shown
 * flat: no 360-degree renderer is at hand.
 */
public class MD360PlayerActivity extends BaseAppCompatActivity {

    public static void startVideo(Activity activity, Uri uri, String title, boolean isLive) {
        Intent intent = new Intent(activity, MD360PlayerActivity.class);
        intent.setData(uri);
        intent.putExtra("title", title);
        intent.putExtra("isLive", isLive);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md360_player);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.close_btn).setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.video_view);
        if (!getIntent().getBooleanExtra("isLive", false)) video.setMediaController(new MediaController(this));
        video.setVideoURI(getIntent().getData());
        video.start();
    }
}
