/*
 * Implements Butter Knife's ViewBinder for IntroductionViewHolder: bind builds an
 * IntroductionViewHolder_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.renmetix.settv.ui.player.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class IntroductionViewHolder_ViewBinder implements ViewBinder<IntroductionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, IntroductionViewHolder target, Object source) {
    return new IntroductionViewHolder_ViewBinding<>(target, finder, source);
  }
}
