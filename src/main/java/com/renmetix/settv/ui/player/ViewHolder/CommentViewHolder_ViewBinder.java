/*
 * Implements Butter Knife's ViewBinder for CommentViewHolder: bind builds a
 * CommentViewHolder_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class CommentViewHolder_ViewBinder implements ViewBinder<CommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentViewHolder target, Object source) {
    return new CommentViewHolder_ViewBinding<>(target, finder, source);
  }
}
