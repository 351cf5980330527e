/*
 * Butter Knife ViewBinder for ProgrammeViewHolder: bind hands target, finder and source to a new
 * ProgrammeViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProgrammeViewHolder_ViewBinder implements ViewBinder<ProgrammeViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final ProgrammeViewHolder target, Object source) {
    return new ProgrammeViewHolderUnbinder<>(target, finder, source);
  }
}
