// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    protected boolean cancel;
    protected boolean canBuild;
    protected Player player;

    /**
     * Bukkit's also takes the blocks and held item; this stub keeps only player and build flag.
     */
    public BlockPlaceEvent(Player thePlayer, boolean canBuild) {
        this.player = thePlayer;
        this.canBuild = canBuild;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean canBuild() {
        return canBuild;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
