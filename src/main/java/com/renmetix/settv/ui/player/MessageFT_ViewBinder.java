/*
 * Implements Butter Knife's ViewBinder for MessageFT: bind builds a MessageFT_ViewBinding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.renmetix.settv.ui.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class MessageFT_ViewBinder implements ViewBinder<MessageFT> {
  @Override
  public Unbinder bind(Finder finder, MessageFT target, Object source) {
    return new MessageFT_ViewBinding<>(target, finder, source);
  }
}
