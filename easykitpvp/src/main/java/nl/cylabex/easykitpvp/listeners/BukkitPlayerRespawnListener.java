/*
 * Sends respawning players to the game manager's spawn location and reapplies the toolbar items.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.EasyKitpvp;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class BukkitPlayerRespawnListener implements Listener {

    @EventHandler
    public void on(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        Location spawn = EasyKitpvp.getInstance().getGameManager().getSpawnLocation();

        // When no spawn location is set, the respawn location is left to the server; the toolbar
        // items are applied in both cases.
        if (spawn != null) {
            event.setRespawnLocation(spawn);
        }

        EasyKitpvp.getInstance().getToolbarItems().apply(player);
    }
}
