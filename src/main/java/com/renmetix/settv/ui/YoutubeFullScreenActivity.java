package com.renmetix.settv.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.player.LiveYoutubeVideo;

/**
 * The YouTube live show (the live item MqttManager holds) played over the whole screen in
 * landscape. Opened from the home page turned sideways and from a YouTube row's full-screen button.
 */
public class YoutubeFullScreenActivity extends AppCompatActivity {

    private YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_full_screen);
        MqttManager mqttManager = MqttManager.Companion.getInstance(getApplicationContext());
        LiveData liveData = mqttManager != null ? mqttManager.getLiveDataObject() : null;
        if (liveData == null) {
            finish();
            return;
        }
        playerView = findViewById(R.id.mYoutubePlayerView);
        new LiveYoutubeVideo<>(this, this).initYoutubeData(liveData, true);
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.release();
        }
        super.onDestroy();
    }
}
