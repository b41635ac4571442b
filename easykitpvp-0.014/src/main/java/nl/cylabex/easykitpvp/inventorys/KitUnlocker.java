/*
 * Builds the five-row kit unlocker menu for a player, with one item in the centre slot chosen by
 * the User's unlocker count. With none left it shows a glass pane whose lore explains that
 * unlockers come from levelling up. Otherwise it shows a chest with the number remaining. It
 * returns null when the player has no User record, and each call creates a new inventory.
 */
package nl.cylabex.easykitpvp.inventorys;

import java.util.ArrayList;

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

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitUnlocker {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    public Inventory getInventory(Player p) {
        User user = Main.getInstance().getUserManager().getUserByPlayer(p);
        if (user != null) {
            // 45 slots make five rows of nine; slot 22 is the third row, fifth column, the exact
            // centre.
            final Inventory inventory = Bukkit.createInventory(null, 45, utilities.coloraMSG("&8Kit unlocker:", false));

            final ArrayList<String> noUnlockersLore = new ArrayList<>();
            noUnlockersLore.add(utilities.coloraMSG("&7You don't have any &3Kit Unlockers!", false));
            noUnlockersLore.add(utilities.coloraMSG("&7You can get &3Kit Unlockers &7by", false));
            noUnlockersLore.add(utilities.coloraMSG("&7leveling up (make kills)", false));

            ItemStack redPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);

            // Zero and negative counts both take the empty branch; for example, 3 unlockers shows
            // "Left: 3" on the chest instead.
            if (user.getKitunlockers() <= 0) {
                inventory.setItem(22, utilities.createItemStack(redPane, "&cOh no!", noUnlockersLore));
            } else {
                final ArrayList<String> lore = new ArrayList<>();
                lore.add(utilities.coloraMSG("&7Left: " + user.getKitunlockers(), false));
                lore.add(utilities.coloraMSG("&7Click to open a &3Kit Unlocker!", false));
                inventory.setItem(22, utilities.createItemStack(Material.CHEST, "&3Kit Unlocker", lore));
            }
            return inventory;
        }
        return null;
    }


}
