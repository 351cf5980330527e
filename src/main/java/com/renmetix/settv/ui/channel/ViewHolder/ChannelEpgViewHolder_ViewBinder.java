/*
 * Butter Knife ViewBinder for ChannelEpgViewHolder: bind hands target, finder and source to a new
 * ChannelEpgViewHolderUnbinder and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.channel.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelEpgViewHolder_ViewBinder implements ViewBinder<ChannelEpgViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final ChannelEpgViewHolder target, Object source) {
    return new ChannelEpgViewHolderUnbinder<>(target, finder, source);
  }
}
