package com.renmetix.settv.ui;

import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The image gallery pager. Not written yet: a blank screen in the app's place for it.
 */
public class ImagePagerActivity extends BaseAppCompatActivity {
}
