/*
 * Butter Knife ViewBinder for HomeStarViewHolder: bind hands target, finder and source to a new
 * HomeStarViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeStarViewHolder_ViewBinder implements ViewBinder<HomeStarViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeStarViewHolder target, Object source) {
    return new HomeStarViewHolderUnbinder<>(target, finder, source);
  }
}
