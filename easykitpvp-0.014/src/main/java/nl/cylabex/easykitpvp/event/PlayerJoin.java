/*
 * Prepares each joining player for the kit PvP server. It loads the player's stored user record
 * before anything else, so the scoreboard and items are set up after it; PlayerQuit later saves
 * and removes that same record. It then builds the scoreboard, hands out the items from Utilities,
 * clears potion effects and sends the configured join message. When a spawn is both enabled and
 * set, it teleports the player there.
 */
package nl.cylabex.easykitpvp.event;

import java.util.HashMap;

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
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    /**
     * Every manager field below is read from the Main instance once, when this listener object is
     * constructed, so the listener has to be created after Main has built its managers.
     */
    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    SpawnManager spawnManager = Main.getInstance().getSpawnManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    public static HashMap<String, String> joinMessage;

    @EventHandler
    public void on(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        userManager.loadUser(p);
        scoreboardManager.setScoreboard(p);
        utilities.giveItems(p);
        utilities.removePotioneffects(p);
        p.sendMessage(messageManager.getMessage("JOINMESSAGE"));

        if(spawnManager.isSpawnEnabled() && spawnManager.isSet()) {
            p.teleport(spawnManager.getSpawn());
        }
    }
}
