/*
 * Butter Knife ViewBinder for HomeItemViewHolder: bind hands target, finder and source to a new
 * HomeItemViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeItemViewHolder_ViewBinder implements ViewBinder<HomeItemViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeItemViewHolder target, Object source) {
    return new HomeItemViewHolderUnbinder<>(target, finder, source);
  }
}
