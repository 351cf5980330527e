package com.renmetix.settv.ui.event;

import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * An event's page. Not written yet: a blank screen in the app's place for it.
 */
public class EventDetailActivity extends BaseAppCompatActivity {
}
