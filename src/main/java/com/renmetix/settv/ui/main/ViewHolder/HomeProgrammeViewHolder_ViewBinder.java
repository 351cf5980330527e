/*
 * Butter Knife ViewBinder for HomeProgrammeViewHolder: bind hands target, finder and source to a
 * new HomeProgrammeViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeProgrammeViewHolder_ViewBinder implements ViewBinder<HomeProgrammeViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeProgrammeViewHolder target, Object source) {
    return new HomeProgrammeViewHolderUnbinder<>(target, finder, source);
  }
}
