/*
 * Butter Knife binder for StarProgrammeFT: bind wraps the target, finder and source in a new
 * StarProgrammeFTBinding and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.star;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * {@link ViewBinder} for {@link StarProgrammeFT}.
 */
public final class StarProgrammeFT_ViewBinder implements ViewBinder<StarProgrammeFT> {
  @Override public Unbinder bind(Finder finder,
      StarProgrammeFT target, Object source) {
    return new StarProgrammeFTBinding<>(target, finder, source);
  }
}
