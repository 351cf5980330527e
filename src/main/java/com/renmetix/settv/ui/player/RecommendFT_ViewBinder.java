package com.renmetix.settv.ui.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates to RecommendFT_ViewBinding; the returned Unbinder releases the bound views.
 */
@SuppressWarnings("ALL")
public final class RecommendFT_ViewBinder implements ViewBinder<RecommendFT> {
  @Override
  public Unbinder bind(Finder finder, RecommendFT target, Object source) {
    // Binds against the given source, so views can come from a view or an activity.
    return new RecommendFT_ViewBinding<>(target, finder, source);
  }
}
