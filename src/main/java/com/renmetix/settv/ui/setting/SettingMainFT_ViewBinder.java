/*
 * Butter Knife binder for SettingMainFT: bind wraps the target, finder and source in a new
 * SettingMainFTBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ViewBinder} for {@link SettingMainFT}.
 */
public final class SettingMainFT_ViewBinder implements ViewBinder<SettingMainFT> {
  @Override public Unbinder bind(Finder finder, SettingMainFT target,
      Object source) {
    return new SettingMainFTBinding<>(target, finder, source);
  }
}
