/*
 * Hooks BaseFragment into ButterKnife: bind passes target, finder and source to a new
 * BaseFragmentBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.basic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
    @Override
    public final Unbinder bind(Finder finder, final BaseFragment target, Object source) {
        return new BaseFragmentBinding<>(target, finder, source);
    }
}
