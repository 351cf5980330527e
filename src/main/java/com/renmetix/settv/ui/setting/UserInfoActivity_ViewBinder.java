/*
 * Butter Knife binder for UserInfoActivity: bind wraps the target, finder and source in a new
 * UserInfoActivityBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ViewBinder} for {@link UserInfoActivity}.
 */
public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {
  @Override public Unbinder bind(Finder finder,
      UserInfoActivity target, Object source) {
    return new UserInfoActivityBinding<>(target, finder, source);
  }
}
