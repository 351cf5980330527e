/*
 * Butter Knife binder: bind casts the untyped target to LookMoreActivity and returns a new
 * LookMoreActivity_ViewBinding for it and the source.
 */
package com.renmetix.settv.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookMoreActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    LookMoreActivity targets = ((LookMoreActivity)target);
    return new LookMoreActivity_ViewBinding<>(targets, finder, source);
  }
}
