package com.renmetix.settv.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.settv.R;
import com.renmetix.settv.api.model.LiveData;
import com.renmetix.settv.mqtt.MqttManager;
import com.renmetix.settv.ui.player.LivePlayerVideo;

/**
 * The live show (the live item MqttManager holds) played over the whole screen in landscape;
 * its full-screen button closes it. Opened from the home page turned sideways and from a live
 * player's full-screen button.
 */
public class LiveFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_full_screen);
        MqttManager mqttManager = MqttManager.Companion.getInstance(getApplicationContext());
        LiveData liveData = mqttManager != null ? mqttManager.getLiveDataObject() : null;
        if (liveData == null) {
            finish();
            return;
        }
        new LivePlayerVideo<>(this, this).initPlayerData(liveData, true);
    }
}
