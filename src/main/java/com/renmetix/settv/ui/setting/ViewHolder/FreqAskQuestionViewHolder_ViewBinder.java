/*
 * Butter Knife binder for FreqAskQuestionViewHolder: bind wraps the target, finder and source in a
 * new FreqAskQuestionViewHolderBinding and returns that object as the Unbinder.
 */
package com.renmetix.settv.ui.setting.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ViewBinder} for {@link FreqAskQuestionViewHolder}.
 */
public final class FreqAskQuestionViewHolder_ViewBinder implements ViewBinder<FreqAskQuestionViewHolder> {
  @Override public Unbinder bind(
      Finder finder, FreqAskQuestionViewHolder target, Object source) {
    return new FreqAskQuestionViewHolderBinding<>(target, finder, source);
  }
}
