/*
 * Saves a leaving player's user record and drops it from memory. When a record exists, the current
 * killstreak is folded into the best killstreak and the streak is reset. The record is then saved,
 * removed, and the player's UUID is taken out of the in_arena set shared through Utilities. With
 * no record, nothing is saved and the arena set is left untouched.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    @EventHandler
    public void on(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        User user = userManager.getUserByPlayer(p);
        if(user != null) {
            // Example: a streak of 7 over a best of 5 raises the best to 7, while a streak of 3
            // leaves the best at 5.
            if(user.getKillstreak() > user.getBestkillstreak()) {
                user.setBestkillstreak(user.getKillstreak());
            }
            // The reset comes before saveUser, so the stored record always holds a streak of 0 and
            // only the best value carries over.
            user.setKillstreak(0);
            userManager.saveUser(p);
            userManager.removeUser(user);

            if(utilities.in_arena.contains(p.getUniqueId())) {
                utilities.in_arena.remove(p.getUniqueId());
            }
        }


    }

}
