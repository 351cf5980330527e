package com.renmetix.settv.ui.setting;

import com.renmetix.settv.ui.basic.BaseComscoreActivity;

/**
 * The YouTube member centre. Not written yet: a blank screen in the app's place for it.
 */
public class YTMemberCenterActivity extends BaseComscoreActivity {
}
