/*
 * Butter Knife ViewBinder for EventVideoViewHolder: bind hands target, finder and source to a new
 * EventVideoViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventVideoViewHolder_ViewBinder implements ViewBinder<EventVideoViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final EventVideoViewHolder target, Object source) {
    return new EventVideoViewHolderUnbinder<>(target, finder, source);
  }
}
