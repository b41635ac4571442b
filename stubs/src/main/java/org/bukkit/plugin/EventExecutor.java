// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;

/** Calls one handler method of a listener. */
public interface EventExecutor {

    void execute(Listener listener, Event event) throws EventException;
}
