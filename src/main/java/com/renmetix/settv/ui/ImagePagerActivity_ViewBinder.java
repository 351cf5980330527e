/*
 * Butter Knife binder: bind casts the untyped target to ImagePagerActivity and returns a new
 * ImagePagerActivity_ViewBinding for it and the source.
 */
package com.renmetix.settv.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImagePagerActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ImagePagerActivity targets = ((ImagePagerActivity)target);
    return new ImagePagerActivity_ViewBinding<>(targets, finder, source);
  }
}
