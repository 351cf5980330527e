package com.renmetix.settv.ui.basic;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base of the tabbed screens.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}
