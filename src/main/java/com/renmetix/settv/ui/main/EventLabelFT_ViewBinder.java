/*
 * Butter Knife ViewBinder for EventLabelFT: bind builds an EventLabelFTUnbinder from target,
 * finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventLabelFT_ViewBinder implements ViewBinder<EventLabelFT> {
  @Override
  public final Unbinder bind(final Finder finder, final EventLabelFT target, Object source) {
    return new EventLabelFTUnbinder<>(target, finder, source);
  }
}
