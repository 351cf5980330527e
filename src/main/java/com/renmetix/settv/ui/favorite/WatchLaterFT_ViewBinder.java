/*
 * Butter Knife ViewBinder for WatchLaterFT: bind builds a WatchLaterFTUnbinder from target, finder
 * and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WatchLaterFT_ViewBinder implements ViewBinder<WatchLaterFT> {
  @Override
  public final Unbinder bind(final Finder finder, final WatchLaterFT target, Object source) {
    return new WatchLaterFTUnbinder<>(target, finder, source);
  }
}
