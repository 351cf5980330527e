/*
 * Butter Knife binder: bind casts the untyped target to ChildViewHolder and returns a new
 * ChildViewHolder_ViewBinding for it and the source view.
 */
package com.renmetix.settv.ui.baseViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ChildViewHolder targets = ((ChildViewHolder)target);
    return new ChildViewHolder_ViewBinding<>(targets, finder, source);
  }
}
