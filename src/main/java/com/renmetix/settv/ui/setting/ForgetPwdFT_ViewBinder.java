/*
 * Implements Butter Knife's ViewBinder for ForgetPwdFT: bind builds a ForgetPwdFT_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ForgetPwdFT_ViewBinder implements ViewBinder<ForgetPwdFT> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdFT target, Object source) {
    return new ForgetPwdFT_ViewBinding<>(target, finder, source);
  }
}
