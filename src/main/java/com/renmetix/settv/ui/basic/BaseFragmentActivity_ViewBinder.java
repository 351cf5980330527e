/*
 * Hooks BaseFragmentActivity into ButterKnife: bind hands target, finder and source to a new
 * BaseFragmentActivityBinding, which is returned as the Unbinder for later release.
 */
package com.renmetix.settv.ui.basic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragmentActivity_ViewBinder implements ViewBinder<BaseFragmentActivity> {
    @Override
    public final Unbinder bind(Finder finder, final BaseFragmentActivity target, Object source) {
        return new BaseFragmentActivityBinding<>(target, finder, source);
    }
}
