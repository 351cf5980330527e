/*
 * Butter Knife view binder for StarProgrammeRecyclerViewHolder: casts the target to that holder
 * and returns a new StarProgrammeRecyclerViewHolderBinding, built from holder, finder and source,
 * as the Unbinder.
 */
package com.renmetix.settv.ui.star.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StarProgrammeRecyclerViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    StarProgrammeRecyclerViewHolder holder = (StarProgrammeRecyclerViewHolder) target;
    return new StarProgrammeRecyclerViewHolderBinding<>(holder, finder, source);
  }
}
