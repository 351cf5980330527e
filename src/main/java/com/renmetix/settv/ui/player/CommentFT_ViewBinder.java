/*
 * Implements Butter Knife's ViewBinder for CommentFT: bind builds a CommentFT_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class CommentFT_ViewBinder implements ViewBinder<CommentFT> {
  @Override
  public Unbinder bind(Finder finder, CommentFT target, Object source) {
    return new CommentFT_ViewBinding<>(target, finder, source);
  }
}
