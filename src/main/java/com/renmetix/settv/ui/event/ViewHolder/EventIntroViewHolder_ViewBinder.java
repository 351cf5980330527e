/*
 * Butter Knife ViewBinder for EventIntroViewHolder: bind hands target, finder and source to a new
 * EventIntroViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventIntroViewHolder_ViewBinder implements ViewBinder<EventIntroViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final EventIntroViewHolder target, Object source) {
    return new EventIntroViewHolderUnbinder<>(target, finder, source);
  }
}
