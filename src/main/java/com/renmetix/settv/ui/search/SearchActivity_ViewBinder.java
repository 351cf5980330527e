/*
 * Implements Butter Knife's ViewBinder for SearchActivity: bind builds a
 * SearchActivity_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
