// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/** The listeners registered for one event class, kept per priority and baked into call order. */
public class HandlerList {

    private static final List<HandlerList> allLists = new ArrayList<>();

    private final EnumMap<EventPriority, List<RegisteredListener>> handlerslots = new EnumMap<>(EventPriority.class);
    private volatile RegisteredListener[] handlers;

    public HandlerList() {
        // One slot per constant of the stub's EventPriority, which has four where Bukkit's has six
        // (LOW and HIGH too), so fewer slots are baked.
        for (EventPriority priority : EventPriority.values()) {
            handlerslots.put(priority, new ArrayList<>());
        }
        synchronized (allLists) {
            allLists.add(this);
        }
    }

    public static void unregisterAll() {
        synchronized (allLists) {
            for (HandlerList list : allLists) {
                synchronized (list) {
                    for (List<RegisteredListener> slot : list.handlerslots.values()) slot.clear();
                    list.handlers = null;
                }
            }
        }
    }

    public static void unregisterAll(Plugin plugin) {
        synchronized (allLists) {
            for (HandlerList list : allLists) list.unregister(plugin);
        }
    }

    public synchronized void register(RegisteredListener listener) {
        if (handlerslots.get(listener.getPriority()).contains(listener)) {
            throw new IllegalStateException("This listener is already registered to priority " + listener.getPriority());
        }
        handlers = null;
        handlerslots.get(listener.getPriority()).add(listener);
    }

    public synchronized void unregister(Plugin plugin) {
        boolean changed = false;
        for (List<RegisteredListener> slot : handlerslots.values()) {
            changed |= slot.removeIf(registered -> registered.getPlugin().equals(plugin));
        }
        if (changed) handlers = null;
    }

    public synchronized void bake() {
        if (handlers != null) return;
        List<RegisteredListener> entries = new ArrayList<>();
        for (List<RegisteredListener> slot : handlerslots.values()) entries.addAll(slot);
        handlers = entries.toArray(new RegisteredListener[0]);
    }

    /** The listeners in call order (by priority, then registration). */
    public RegisteredListener[] getRegisteredListeners() {
        RegisteredListener[] baked;
        while ((baked = handlers) == null) bake();
        return baked;
    }
}
