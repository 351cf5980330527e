package com.renmetix.settv.ui.basic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for a BasePlayerTabActivity; the returned Unbinder releases bound views.
 */
public final class BasePlayerTabActivity_ViewBinder implements ViewBinder<BasePlayerTabActivity> {
    @Override
    public final Unbinder bind(Finder finder, final BasePlayerTabActivity target, Object source) {
        return new BasePlayerTabActivityBinding<>(target, finder, source);
    }
}
