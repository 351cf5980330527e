/*
 * Implements Butter Knife's ViewBinder for EmailLoginFT: bind builds an EmailLoginFT_ViewBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class EmailLoginFT_ViewBinder implements ViewBinder<EmailLoginFT> {
  @Override
  public Unbinder bind(Finder finder, EmailLoginFT target, Object source) {
    return new EmailLoginFT_ViewBinding<>(target, finder, source);
  }
}
