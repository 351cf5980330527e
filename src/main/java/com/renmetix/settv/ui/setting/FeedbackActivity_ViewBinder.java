package com.renmetix.settv.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates to FeedbackActivity_ViewBinding; the returned Unbinder releases the bound views.
 */
@SuppressWarnings("ALL")
public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    // Binds against the given source, so views can come from a view or an activity.
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
