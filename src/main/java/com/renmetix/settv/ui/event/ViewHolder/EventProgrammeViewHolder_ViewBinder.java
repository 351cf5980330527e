/*
 * Butter Knife ViewBinder for EventProgrammeViewHolder: bind passes target, finder and source to a
 * new EventProgrammeViewHolderUnbinder and returns that object as the Unbinder.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventProgrammeViewHolder_ViewBinder implements ViewBinder<EventProgrammeViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final EventProgrammeViewHolder target, Object source) {
    return new EventProgrammeViewHolderUnbinder<>(target, finder, source);
  }
}
