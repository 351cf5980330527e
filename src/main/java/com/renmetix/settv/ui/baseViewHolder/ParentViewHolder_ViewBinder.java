/*
 * Butter Knife binder: bind casts the untyped target to ParentViewHolder and returns a new
 * ParentViewHolder_ViewBinding for it and the source view.
 */
package com.renmetix.settv.ui.baseViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ParentViewHolder targets = ((ParentViewHolder)target);
    return new ParentViewHolder_ViewBinding<>(targets, finder, source);
  }
}
