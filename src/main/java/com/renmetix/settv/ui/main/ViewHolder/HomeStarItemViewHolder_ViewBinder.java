/*
 * Butter Knife ViewBinder for HomeStarItemViewHolder: bind hands target, finder and source to a
 * new HomeStarItemViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeStarItemViewHolder_ViewBinder implements ViewBinder<HomeStarItemViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeStarItemViewHolder target, Object source) {
    return new HomeStarItemViewHolderUnbinder<>(target, finder, source);
  }
}
