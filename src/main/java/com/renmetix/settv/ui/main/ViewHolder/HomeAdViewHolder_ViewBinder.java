/*
 * Butter Knife ViewBinder for HomeAdViewHolder: bind builds a HomeAdViewHolderUnbinder from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeAdViewHolder_ViewBinder implements ViewBinder<HomeAdViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeAdViewHolder target, Object source) {
    return new HomeAdViewHolderUnbinder<>(target, finder, source);
  }
}
