/*
 * Binds the views of a BaseTabActivity to its tabLayout, viewPager, progressBar and mToolbar
 * fields, and clears them on unbind.
 */
package com.renmetix.settv.ui.basic;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renmetix.settv.R;

public class BaseTabActivity_ViewBinding implements Unbinder {
    private BaseTabActivity target;

    public BaseTabActivity_ViewBinding(BaseTabActivity target) {
        // An activity has no single root passed in, so lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with an error
        // naming the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseTabActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.progressBar = null;
        target.mToolbar = null;
    }
}
