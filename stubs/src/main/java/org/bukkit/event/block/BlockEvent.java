// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
}
