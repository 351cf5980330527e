// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served).
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
