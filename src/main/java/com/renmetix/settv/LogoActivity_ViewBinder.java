package com.renmetix.settv;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class LogoActivity_ViewBinder implements ViewBinder<LogoActivity> {
  @Override
  public Unbinder bind(Finder finder, LogoActivity target, Object source) {
    return new LogoActivityUnbinder<>(target, finder, source);
  }
}
