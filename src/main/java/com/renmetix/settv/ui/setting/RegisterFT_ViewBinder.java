/*
 * Implements Butter Knife's ViewBinder for RegisterFT: bind builds a RegisterFT_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class RegisterFT_ViewBinder implements ViewBinder<RegisterFT> {
  @Override
  public Unbinder bind(Finder finder, RegisterFT target, Object source) {
    return new RegisterFT_ViewBinding<>(target, finder, source);
  }
}
