package com.renmetix.settv.ui;

import com.renmetix.settv.ui.basic.BaseComscoreActivity;

/**
 * The member's ticket use history. Not written yet: a blank screen in the app's place for it.
 */
public class UseTicketHistoryActivity extends BaseComscoreActivity {
}
