/*
 * Butter Knife binder for SetTVPlayer: bind passes the target and source to a new
 * SetTVPlayer_ViewBinding, which performs the lookups.
 */
package com.renmetix.settv.settvplayer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetTVPlayer_ViewBinder implements ViewBinder<SetTVPlayer> {
  @Override
  public final Unbinder bind(Finder finder, SetTVPlayer target, Object source) {
    return new SetTVPlayer_ViewBinding<>(target, finder, source);
  }
}
