package com.renmetix.settv.ui;

import com.renmetix.settv.ui.basic.BaseAppCompatActivity;

/**
 * The custom (garage) player of a movie. Not written yet: a blank screen in the app's place for it.
 */
public class GarageActivity extends BaseAppCompatActivity {
}
