/*
 * Butter Knife binder: bind casts the untyped target to MenuViewHolder and returns a new
 * MenuViewHolder_ViewBinding for it and the source view.
 */
package com.renmetix.settv.ui.baseViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    MenuViewHolder targets = ((MenuViewHolder)target);
    return new MenuViewHolder_ViewBinding<>(targets, finder, source);
  }
}
