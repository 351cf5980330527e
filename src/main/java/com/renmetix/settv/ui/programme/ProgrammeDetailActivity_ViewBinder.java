/*
 * Implements Butter Knife's ViewBinder for ProgrammeDetailActivity: bind builds a
 * ProgrammeDetailActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.renmetix.settv.ui.programme;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ProgrammeDetailActivity_ViewBinder implements ViewBinder<ProgrammeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ProgrammeDetailActivity target, Object source) {
    return new ProgrammeDetailActivity_ViewBinding<>(target, finder, source);
  }
}
