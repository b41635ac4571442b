// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    UUID getUniqueId();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    void setFireTicks(int ticks);

    void setFallDistance(float distance);
}
