/*
 * Decides where a player respawns and resets their arena state. The respawn point is moved to the
 * configured spawn when allowed, and the player's UUID is removed from the in_arena set in
 * Utilities, which PlayerQuit also clears. The spawn items are then handed out again.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.SpawnManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawn implements Listener {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    SpawnManager spawnManager = Main.getInstance().getSpawnManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    @EventHandler
    public void on(PlayerRespawnEvent e) {
        Player p = e.getPlayer();
        // Same guard as on join: respawn at the spawn only when it is enabled and a location is set.
        if(spawnManager.isSpawnEnabled() && spawnManager.isSet()) {
            e.setRespawnLocation(spawnManager.getSpawn());
        }
        // Runs on every respawn, so after a death the player is no longer counted as in the arena
        // until other code adds them back.
        if(utilities.in_arena.contains(p.getUniqueId())) {
            utilities.in_arena.remove(p.getUniqueId());
        }
        // Items are given on every respawn, whether or not the spawn location was applied above.
        utilities.giveItems(p);
    }

}
