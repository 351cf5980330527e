/*
 * Implements Butter Knife's ViewBinder for AboutServiceActivity: bind builds an
 * AboutServiceActivity_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class AboutServiceActivity_ViewBinder implements ViewBinder<AboutServiceActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutServiceActivity target, Object source) {
    return new AboutServiceActivity_ViewBinding<>(target, finder, source);
  }
}
