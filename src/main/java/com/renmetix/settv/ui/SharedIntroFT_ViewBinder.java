/*
 * Butter Knife binder: bind casts the untyped target to SharedIntroFT, then returns a
 * SharedIntroFT_ViewBinding built from it and the source.
 */
package com.renmetix.settv.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedIntroFT_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SharedIntroFT targets = ((SharedIntroFT)target);
    return new SharedIntroFT_ViewBinding<>(targets, finder, source);
  }
}
