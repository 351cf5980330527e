/*
 * Butter Knife ViewBinder for WatchHistoryFT: bind builds a WatchHistoryFTUnbinder from target,
 * finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WatchHistoryFT_ViewBinder implements ViewBinder<WatchHistoryFT> {
  @Override
  public final Unbinder bind(final Finder finder, final WatchHistoryFT target, Object source) {
    return new WatchHistoryFTUnbinder<>(target, finder, source);
  }
}
