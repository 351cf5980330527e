/*
 * Hooks BaseSideActivity into ButterKnife: bind passes target, finder and source to a new
 * BaseSideActivityBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.basic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseSideActivity_ViewBinder implements ViewBinder<BaseSideActivity> {
    @Override
    public final Unbinder bind(Finder finder, final BaseSideActivity target, Object source) {
        return new BaseSideActivityBinding<>(target, finder, source);
    }
}
