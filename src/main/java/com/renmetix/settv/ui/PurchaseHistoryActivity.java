package com.renmetix.settv.ui;

import com.renmetix.settv.ui.basic.BaseComscoreActivity;

/**
 * The member's purchase history. Not written yet: a blank screen in the app's place for it.
 */
public class PurchaseHistoryActivity extends BaseComscoreActivity {
}
