/*
 * Implements Butter Knife's ViewBinder for RelatedViewHolder: bind builds a
 * RelatedViewHolder_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class RelatedViewHolder_ViewBinder implements ViewBinder<RelatedViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RelatedViewHolder target, Object source) {
    return new RelatedViewHolder_ViewBinding<>(target, finder, source);
  }
}
