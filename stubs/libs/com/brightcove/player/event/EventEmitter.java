// Part of the Brightcove player SDK stand-in (com.brightcove.player, not served): the player's event
// bus. emit() calls, at once and in order of registration, every listener of that event type; a listener
// added with once() is removed before its first call, and one added with on() by off() with the token
// that on() returned. The video view listens on it too, so emitting PLAY or PAUSE starts or pauses the
// video.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Map<String, List<EventListener>> onceListeners = new HashMap<>();
    private final Map<Integer, EventListener> tokens = new HashMap<>();
    private int lastToken;

    public int on(String type, EventListener listener) {
        add(listeners, type, listener);
        tokens.put(++lastToken, listener);
        return lastToken;
    }

    public void off(String type, int token) {
        List<EventListener> list = listeners.get(type);
        if (list != null) list.remove(tokens.remove(token));
    }

    public void once(String type, EventListener listener) {
        add(onceListeners, type, listener);
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, ?> properties) {
        Event event = new Event(type, properties);
        List<EventListener> targets = new ArrayList<>();
        List<EventListener> once = onceListeners.remove(type);
        if (listeners.containsKey(type)) targets.addAll(listeners.get(type));
        if (once != null) targets.addAll(once);
        for (EventListener listener : targets) {
            listener.processEvent(event);
        }
    }

    private static void add(Map<String, List<EventListener>> map, String type, EventListener listener) {
        List<EventListener> list = map.get(type);
        if (list == null) map.put(type, list = new ArrayList<>());
        list.add(listener);
    }
}
