/*
 * Butter Knife view binder that casts the target to StarRecyclerViewHolder and returns a
 * StarRecyclerViewHolderBinding, built from holder, finder and source, as its Unbinder.
 */
package com.renmetix.settv.ui.star.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StarRecyclerViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    StarRecyclerViewHolder holder = (StarRecyclerViewHolder) target;
    return new StarRecyclerViewHolderBinding<>(holder, finder, source);
  }
}
