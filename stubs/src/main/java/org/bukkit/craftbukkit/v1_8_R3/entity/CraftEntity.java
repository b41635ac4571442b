// Stand-in for the Minecraft server: what every entity has (position, velocity, fire, fall distance).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public abstract class CraftEntity implements Entity {

    protected final CraftServer server;
    private final UUID uniqueId;
    protected Location location;
    private Vector velocity = new Vector();
    private int fireTicks;
    private float fallDistance;
    protected boolean dead;

    protected CraftEntity(CraftServer server, UUID uniqueId, Location location) {
        this.server = server;
        this.uniqueId = uniqueId;
        this.location = location;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // This stub always succeeds and fires no event, unlike CraftBukkit, which refuses a dead
        // or ridden entity and fires PlayerTeleportEvent for a player.
        this.location = location.clone();
        return true;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public void setFireTicks(int ticks) {
        this.fireTicks = ticks;
    }

    @Override
    public void setFallDistance(float distance) {
        this.fallDistance = distance;
    }
}
