package com.renmetix.settv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.renmetix.settv.R;
import com.renmetix.settv.api.model.SendMessageData;
import com.renmetix.settv.common.Configs;
import com.renmetix.settv.mqtt.MqttManager;

/**
 * The system announcement that MqttManager opens from an MQTT /systems/announcement message
 * (extra Configs.Bundle_System_Announcement_Data, the message's JSON): shows its title and content,
 * takes the next message of an open one (single top), and closes when a message says sys_announce
 * false.
 */
public class SystemAnnouncement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_announcement);
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent);
    }

    private void show(Intent intent) {
        SendMessageData.MQTTSystemAnnouncementMessagedata data = new Gson().fromJson(
                intent.getStringExtra(Configs.Bundle_System_Announcement_Data),
                SendMessageData.MQTTSystemAnnouncementMessagedata.class);
        if (data == null || !data.getSys_announce()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.announcement_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.announcement_content)).setText(data.getContent());
    }

    @Override
    protected void onDestroy() {
        MqttManager.Companion.setSystemAnnouncementActivityOpen(false);
        super.onDestroy();
    }
}
