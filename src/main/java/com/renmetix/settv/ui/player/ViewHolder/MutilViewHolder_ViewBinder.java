/*
 * Implements Butter Knife's ViewBinder for MutilViewHolder: bind builds a
 * MutilViewHolder_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class MutilViewHolder_ViewBinder implements ViewBinder<MutilViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MutilViewHolder target, Object source) {
    return new MutilViewHolder_ViewBinding<>(target, finder, source);
  }
}
