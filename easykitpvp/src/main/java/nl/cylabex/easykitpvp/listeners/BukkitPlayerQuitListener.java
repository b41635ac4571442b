/*
 * Runs PlayerUtils.clear on each player as they quit, the same call the join listener makes at
 * login and at join.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.util.common.PlayerUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class BukkitPlayerQuitListener implements Listener {

    @EventHandler
    public void on(PlayerQuitEvent event) {
        PlayerUtils.clear(event.getPlayer());
    }
}
