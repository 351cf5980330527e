/*
 * Butter Knife ViewBinder for HomeLabelFT: bind builds a HomeLabelFTUnbinder from target, finder
 * and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeLabelFT_ViewBinder implements ViewBinder<HomeLabelFT> {
  @Override
  public final Unbinder bind(final Finder finder, final HomeLabelFT target, Object source) {
    return new HomeLabelFTUnbinder<>(target, finder, source);
  }
}
