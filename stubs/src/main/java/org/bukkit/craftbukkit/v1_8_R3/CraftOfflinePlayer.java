// Stand-in for the Minecraft server: a player known by name or id who need not be online.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class CraftOfflinePlayer implements OfflinePlayer {

    private final CraftServer server;
    private final String name;
    private final UUID uniqueId;

    public CraftOfflinePlayer(CraftServer server, String name, UUID uniqueId) {
        this.server = server;
        this.name = name;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean isOnline() {
        return getPlayer() != null;
    }

    /** The name, or null when the server never saw this player. */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Player getPlayer() {
        return server.getPlayer(uniqueId);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OfflinePlayer && uniqueId.equals(((OfflinePlayer) obj).getUniqueId());
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return "CraftOfflinePlayer{name=" + name + "}";
    }
}
