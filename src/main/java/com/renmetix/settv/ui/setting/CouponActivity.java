package com.renmetix.settv.ui.setting;

import com.renmetix.settv.ui.basic.BaseComscoreActivity;

/**
 * The member's coupons. Not written yet: a blank screen in the app's place for it.
 */
public class CouponActivity extends BaseComscoreActivity {
}
