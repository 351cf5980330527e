/*
 * Butter Knife ViewBinder for HomeMixedViewHolder: bind hands target, finder and source to a new
 * HomeMixedViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMixedViewHolder_ViewBinder implements ViewBinder<HomeMixedViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeMixedViewHolder target, Object source) {
    return new HomeMixedViewHolderUnbinder<>(target, finder, source);
  }
}
