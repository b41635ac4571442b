// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event;

/**
 * Base of every event. Each concrete event class keeps a static HandlerList, returned by
 * getHandlers() and by a static getHandlerList().
 */
public abstract class Event {

    private String name;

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
