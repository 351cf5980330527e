/*
 * Implements Butter Knife's ViewBinder for ExtendViewHolder: bind builds an
 * ExtendViewHolder_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ExtendViewHolder_ViewBinder implements ViewBinder<ExtendViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExtendViewHolder target, Object source) {
    return new ExtendViewHolder_ViewBinding<>(target, finder, source);
  }
}
