/*
 * Hooks BaseTabActivity into ButterKnife: bind passes target, finder and source to a new
 * BaseTabActivityBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.basic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseTabActivity_ViewBinder implements ViewBinder<BaseTabActivity> {
    @Override
    public final Unbinder bind(Finder finder, final BaseTabActivity target, Object source) {
        return new BaseTabActivityBinding<>(target, finder, source);
    }
}
