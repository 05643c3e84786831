// Host stand-in, not the mod.
package dev.architectury.event;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one event, in the order they registered. */
public class Event<T> extends CopyOnWriteArrayList<T> {
    public void register(T listener) {
        add(listener);
    }
}
