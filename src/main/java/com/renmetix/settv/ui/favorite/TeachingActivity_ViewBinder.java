/*
 * Butter Knife ViewBinder for TeachingActivity: bind builds a TeachingActivityUnbinder from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeachingActivity_ViewBinder implements ViewBinder<TeachingActivity> {
  @Override
  public final Unbinder bind(final Finder finder, final TeachingActivity target, Object source) {
    return new TeachingActivityUnbinder<>(target, finder, source);
  }
}
