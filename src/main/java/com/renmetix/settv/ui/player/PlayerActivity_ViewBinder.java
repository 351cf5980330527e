/*
 * Implements Butter Knife's ViewBinder for PlayerActivity: bind builds a
 * PlayerActivity_ViewBinding from target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class PlayerActivity_ViewBinder implements ViewBinder<PlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayerActivity target, Object source) {
    return new PlayerActivity_ViewBinding<>(target, finder, source);
  }
}
