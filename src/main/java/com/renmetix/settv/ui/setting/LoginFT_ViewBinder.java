/*
 * Implements Butter Knife's ViewBinder for LoginFT: bind builds a LoginFT_ViewBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class LoginFT_ViewBinder implements ViewBinder<LoginFT> {
  @Override
  public Unbinder bind(Finder finder, LoginFT target, Object source) {
    return new LoginFT_ViewBinding<>(target, finder, source);
  }
}
