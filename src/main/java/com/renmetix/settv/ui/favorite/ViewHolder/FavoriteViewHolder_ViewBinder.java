/*
 * Butter Knife ViewBinder for FavoriteViewHolder: bind hands target, finder and source to a new
 * FavoriteViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.favorite.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoriteViewHolder_ViewBinder implements ViewBinder<FavoriteViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final FavoriteViewHolder target, Object source) {
    return new FavoriteViewHolderUnbinder<>(target, finder, source);
  }
}
