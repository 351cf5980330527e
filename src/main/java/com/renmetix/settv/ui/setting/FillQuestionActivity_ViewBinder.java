package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements Butter Knife's ViewBinder for FillQuestionActivity: bind builds a
 * FillQuestionActivity_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
@SuppressWarnings("ALL")
public final class FillQuestionActivity_ViewBinder implements ViewBinder<FillQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, FillQuestionActivity target, Object source) {
    return new FillQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
