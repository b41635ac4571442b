// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event;

/** Wraps what an event handler threw. */
public class EventException extends Exception {

    public EventException(Throwable cause) {
        super(cause);
    }
}
