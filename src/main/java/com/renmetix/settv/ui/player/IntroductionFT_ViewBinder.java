/*
 * Implements Butter Knife's ViewBinder for IntroductionFT: bind builds an
 * IntroductionFT_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class IntroductionFT_ViewBinder implements ViewBinder<IntroductionFT> {
  @Override
  public Unbinder bind(Finder finder, IntroductionFT target, Object source) {
    return new IntroductionFT_ViewBinding<>(target, finder, source);
  }
}
