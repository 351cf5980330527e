/*
 * Implements Butter Knife's ViewBinder for VideoNameViewHolder: bind builds a
 * VideoNameViewHolder_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class VideoNameViewHolder_ViewBinder implements ViewBinder<VideoNameViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoNameViewHolder target, Object source) {
    return new VideoNameViewHolder_ViewBinding<>(target, finder, source);
  }
}
