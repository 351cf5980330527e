/*
 * Butter Knife ViewBinder for MixedViewHolder: bind builds a MixedViewHolderUnbinder from target,
 * finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MixedViewHolder_ViewBinder implements ViewBinder<MixedViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final MixedViewHolder target, Object source) {
    return new MixedViewHolderUnbinder<>(target, finder, source);
  }
}
