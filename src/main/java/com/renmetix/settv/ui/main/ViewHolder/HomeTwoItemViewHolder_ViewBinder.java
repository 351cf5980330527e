/*
 * Butter Knife ViewBinder for HomeTwoItemViewHolder: bind hands target, finder and source to a new
 * HomeTwoItemViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeTwoItemViewHolder_ViewBinder implements ViewBinder<HomeTwoItemViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeTwoItemViewHolder target, Object source) {
    return new HomeTwoItemViewHolderUnbinder<>(target, finder, source);
  }
}
