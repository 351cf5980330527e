// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): the base of a player
// screen, an AppCompatActivity that holds the screen's video view (set by the subclass).
package com.brightcove.player.appcompat;

import androidx.appcompat.app.AppCompatActivity;

import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerActivity extends AppCompatActivity {
    public BaseVideoView baseVideoView;
}
