/*
 * Butter Knife ViewBinder for ChannelViewHolder: bind passes target, finder and source into a new
 * ChannelViewHolderUnbinder and returns that object as the Unbinder.
 */
package com.renmetix.settv.ui.channel.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelViewHolder_ViewBinder implements ViewBinder<ChannelViewHolder> {
  @Override
  public final Unbinder bind(final Finder finder, final ChannelViewHolder target, Object source) {
    return new ChannelViewHolderUnbinder<>(target, finder, source);
  }
}
