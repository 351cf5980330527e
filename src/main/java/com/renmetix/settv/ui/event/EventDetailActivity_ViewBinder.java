/*
 * Butter Knife ViewBinder for EventDetailActivity: bind builds an EventDetailActivityUnbinder from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.event;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventDetailActivity_ViewBinder implements ViewBinder<EventDetailActivity> {
  @Override
  public final Unbinder bind(final Finder finder, final EventDetailActivity target, Object source) {
    return new EventDetailActivityUnbinder<>(target, finder, source);
  }
}
