/*
 * Butter Knife ViewBinder for EventGalleryViewHolder: bind hands target, finder and source to a
 * new EventGalleryViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.event.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventGalleryViewHolder_ViewBinder implements ViewBinder<EventGalleryViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final EventGalleryViewHolder target, Object source) {
    return new EventGalleryViewHolderUnbinder<>(target, finder, source);
  }
}
