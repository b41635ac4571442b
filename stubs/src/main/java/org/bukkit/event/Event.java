// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event;

/**
 * Base of every event. Each concrete event class keeps a static HandlerList, returned by
 * getHandlers() and by a static getHandlerList().
 */
public abstract class Event {

    private String name;
    private final boolean async;

    public Event() {
        this(false);
    }

    /** isAsync: the event is fired off the main thread. */
    public Event(boolean isAsync) {
        this.async = isAsync;
    }

    public final boolean isAsynchronous() {
        return async;
    }

    public String getEventName() {
        if (name == null) name = getClass().getSimpleName();
        return name;
    }

    public abstract HandlerList getHandlers();

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }
}
