package com.renmetix.settv.ui.basic;

import androidx.appcompat.app.AppCompatActivity;

import com.comscore.Analytics;

/**
 * Tells comScore when the screen comes to the foreground and when it leaves it.
 */
public class BaseComscoreActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.notifyEnterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.notifyExitForeground();
    }
}
