/*
 * Butter Knife binder for StarDetailActivity: bind wraps the target, finder and source in a new
 * StarDetailActivityBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.star;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ViewBinder} for {@link StarDetailActivity}.
 */
public final class StarDetailActivity_ViewBinder implements ViewBinder<StarDetailActivity> {
  @Override public Unbinder bind(Finder finder,
      StarDetailActivity target, Object source) {
    return new StarDetailActivityBinding<>(target, finder, source);
  }
}
