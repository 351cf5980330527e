/*
 * Hooks BaseTabFragment into ButterKnife: bind passes target, finder and source to a new
 * BaseTabFragmentBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.basic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseTabFragment_ViewBinder implements ViewBinder<BaseTabFragment> {
    @Override
    public final Unbinder bind(Finder finder, final BaseTabFragment target, Object source) {
        return new BaseTabFragmentBinding<>(target, finder, source);
    }
}
