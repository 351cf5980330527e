/*
 * Butter Knife binder for StarlistFt: bind wraps target, finder and source in a new
 * StarlistFtBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.star;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ViewBinder} for {@link StarlistFt}.
 */
public final class StarlistFt_ViewBinder implements ViewBinder<StarlistFt> {
  @Override public Unbinder bind(Finder finder, StarlistFt target,
      Object source) {
    return new StarlistFtBinding<>(target, finder, source);
  }
}
