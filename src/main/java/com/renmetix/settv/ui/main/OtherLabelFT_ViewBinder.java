/*
 * Butter Knife ViewBinder for OtherLabelFT: bind builds an OtherLabelFTUnbinder from target,
 * finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherLabelFT_ViewBinder implements ViewBinder<OtherLabelFT> {
  @Override
  public final Unbinder bind(final Finder finder, final OtherLabelFT target, Object source) {
    return new OtherLabelFTUnbinder<>(target, finder, source);
  }
}
