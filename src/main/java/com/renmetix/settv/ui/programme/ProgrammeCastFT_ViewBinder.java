/*
 * Implements Butter Knife's ViewBinder for ProgrammeCastFT: bind builds a
 * ProgrammeCastFT_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.programme;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ProgrammeCastFT_ViewBinder implements ViewBinder<ProgrammeCastFT> {
  @Override
  public Unbinder bind(Finder finder, ProgrammeCastFT target, Object source) {
    return new ProgrammeCastFT_ViewBinding<>(target, finder, source);
  }
}
