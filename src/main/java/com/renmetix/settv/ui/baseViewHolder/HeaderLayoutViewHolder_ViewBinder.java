/*
 * Butter Knife binder: bind casts the untyped target to HeaderLayoutViewHolder and returns a new
 * HeaderLayoutViewHolder_ViewBinding for it and the source view.
 */
package com.renmetix.settv.ui.baseViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeaderLayoutViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    HeaderLayoutViewHolder targets = ((HeaderLayoutViewHolder)target);
    return new HeaderLayoutViewHolder_ViewBinding<>(targets, finder, source);
  }
}
