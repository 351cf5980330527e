package com.renmetix.settv.ui.channel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hooks ChannelFT into ButterKnife: bind passes target, finder and source to a new
 * ChannelFTBinding and returns it.
 */
public final class ChannelFT_ViewBinder implements ViewBinder<ChannelFT> {
    @Override
    public final Unbinder bind(Finder finder, final ChannelFT target, Object source) {
        return new ChannelFTBinding<>(target, finder, source);
    }
}
