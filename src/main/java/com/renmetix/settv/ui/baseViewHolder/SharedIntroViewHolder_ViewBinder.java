/*
 * Butter Knife binder: bind casts the untyped target to SharedIntroViewHolder and returns a new
 * SharedIntroViewHolder_ViewBinding for it and the source view.
 */
package com.renmetix.settv.ui.baseViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedIntroViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SharedIntroViewHolder targets = ((SharedIntroViewHolder)target);
    return new SharedIntroViewHolder_ViewBinding<>(targets, finder, source);
  }
}
