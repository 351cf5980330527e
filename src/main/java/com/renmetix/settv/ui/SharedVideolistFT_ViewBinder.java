/*
 * Butter Knife binder: bind casts the untyped target to SharedVideolistFT and returns a new
 * SharedVideolistFT_ViewBinding for it and the source.
 */
package com.renmetix.settv.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedVideolistFT_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SharedVideolistFT targets = ((SharedVideolistFT)target);
    return new SharedVideolistFT_ViewBinding<>(targets, finder, source);
  }
}
