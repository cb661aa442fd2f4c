// Stand-in for Architectury: an event that listeners register on; the host runs them in order.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    /**
     * Architectury exposes invoker(), not a listener list.
     */
    public List<T> listeners() { return List.copyOf(listeners); }
}
