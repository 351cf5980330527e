package com.renmetix.settv.ui.setting;

import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The login and register host. Not written yet: a blank screen in the app's place for it.
 */
public class MemberCenterActivity extends BaseAppCompatActivity {
}
