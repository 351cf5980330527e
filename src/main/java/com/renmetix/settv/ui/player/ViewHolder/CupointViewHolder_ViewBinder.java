/*
 * Implements Butter Knife's ViewBinder for CupointViewHolder: bind builds a
 * CupointViewHolder_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class CupointViewHolder_ViewBinder implements ViewBinder<CupointViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CupointViewHolder target, Object source) {
    return new CupointViewHolder_ViewBinding<>(target, finder, source);
  }
}
