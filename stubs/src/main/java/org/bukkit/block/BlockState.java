// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** A captured state of a block (here only what BlockPlaceEvent hands on). */
public interface BlockState {

    Block getBlock();

    Material getType();

    Location getLocation();
}
