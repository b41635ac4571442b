// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event;

/** Handlers run from LOWEST to MONITOR; MONITOR should only observe. */
public enum EventPriority {
    /**
     * Bukkit also has LOW and HIGH, so ordinals differ.
     */
    LOWEST,
    NORMAL,
    HIGHEST,
    MONITOR
}
