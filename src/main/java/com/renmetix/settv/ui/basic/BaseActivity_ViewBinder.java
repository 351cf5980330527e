/*
 * Hooks BaseActivity into ButterKnife: bind passes target, finder and source to a new
 * BaseActivityBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.basic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
    @Override
    public final Unbinder bind(Finder finder, final BaseActivity target, Object source) {
        return new BaseActivityBinding<>(target, finder, source);
    }
}
