/*
 * Implements Butter Knife's ViewBinder for SearchFT: bind builds a SearchFT_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class SearchFT_ViewBinder implements ViewBinder<SearchFT> {
  @Override
  public Unbinder bind(Finder finder, SearchFT target, Object source) {
    return new SearchFT_ViewBinding<>(target, finder, source);
  }
}
