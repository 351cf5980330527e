/*
 * Butter Knife binder: bind casts the untyped target to SharedImageFT, then returns a
 * SharedImageFT_ViewBinding built from it and the source.
 */
package com.renmetix.settv.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedImageFT_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SharedImageFT targets = ((SharedImageFT)target);
    return new SharedImageFT_ViewBinding<>(targets, finder, source);
  }
}
