/*
 * Implements Butter Knife's ViewBinder for FreqAskQuestionActivity: bind builds a
 * FreqAskQuestionActivity_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class FreqAskQuestionActivity_ViewBinder implements ViewBinder<FreqAskQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, FreqAskQuestionActivity target, Object source) {
    return new FreqAskQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
