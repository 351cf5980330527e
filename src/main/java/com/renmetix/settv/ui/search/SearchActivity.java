package com.renmetix.settv.ui.search;

import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The search results. Not written yet: a blank screen in the app's place for it.
 */
public class SearchActivity extends BaseAppCompatActivity {
}
