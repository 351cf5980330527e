package com.renmetix.settv.ui.channel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hooks ChannelMainFT into ButterKnife: bind passes target, finder and source to a new
 * ChannelMainFTBinding and returns it.
 */
public final class ChannelMainFT_ViewBinder implements ViewBinder<ChannelMainFT> {
    @Override
    public final Unbinder bind(Finder finder, final ChannelMainFT target, Object source) {
        return new ChannelMainFTBinding<>(target, finder, source);
    }
}
