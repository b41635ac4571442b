/*
 * Builds the 27-slot kit selection menu for a player, with two summary buttons: one for unlocked
 * kits and one for permission kits. Each button shows unlocked over total for its group. It makes
 * four passes over the kit manager's list. Kits that need a permission count as unlocked only by
 * permission node; the other kits count as unlocked when the user owns their id or they are
 * default kits.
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
import nl.cylabex.easykitpvp.variables.Kit;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class KitSelection {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Returns null when no User is found for the player, so callers must check before opening the
     * menu.
     */
    public Inventory getInventory(Player player){
        User user = userManager.getUserByPlayer(player);
        if(user != null){
            Inventory inv = Bukkit.createInventory(null, 27, utilities.coloraMSG("&8Kit selection:", false));

            // Total of kits that need no permission, the denominator of the first button.
            ArrayList<String> normal = new ArrayList<>();
            if(!Main.getInstance().getKitManager().getKits().isEmpty()){
                for(Kit kit : Main.getInstance().getKitManager().getKits()){
                    if(!kit.requiredPermissions()){
                        normal.add(kit.getName());
                    }
                }
            }

            // Total of kits that require a permission, the denominator of the second button.
            ArrayList<String> permission = new ArrayList<>();
            if(!Main.getInstance().getKitManager().getKits().isEmpty()){
                for(Kit kit : Main.getInstance().getKitManager().getKits()){
                    if(kit.requiredPermissions()){
                        permission.add(kit.getName());
                    }
                }
            }

            // A permission-free kit counts as unlocked when the user's kit list holds its id or it
            // is a default kit. A default permission kit is excluded here.
            ArrayList<String> unlockedNormalKits = new ArrayList<>();
            if(!Main.getInstance().getKitManager().getKits().isEmpty()){
                for(Kit kit : Main.getInstance().getKitManager().getKits()){
                    if(user.getKits().contains(kit.getId()) || kit.isDefaultkit()){
                        if(!kit.requiredPermissions()) {
                            unlockedNormalKits.add(kit.getName());
                        }
                    }
                }
            }

            // Permission kits ignore the user's kit list and default flag. For example, a kit with
            // id 5 counts when the player has easykitpvp.kit.5.
            ArrayList<String> unlockedPermissionKits = new ArrayList<>();
            if(!Main.getInstance().getKitManager().getKits().isEmpty()){
                for(Kit kit : Main.getInstance().getKitManager().getKits()){
                    if(kit.requiredPermissions()){
                        if(player.hasPermission("easykitpvp.kit." + kit.getId())){
                            unlockedPermissionKits.add(kit.getName());
                        }
                    }
                }
            }

            // Only the list sizes reach the menu; the collected names are not shown.
            int normal_kits = normal.size();
            int permission_kits = permission.size();
            int unlockedNormalCount = unlockedNormalKits.size();
            int unlockedPermissionCount = unlockedPermissionKits.size();

            // Slots 12 and 14 flank the centre slot 13 of the middle row. The text reads, for
            // example, "Unlocked: 3/7".
            inv.setItem(12, utilities.createItemStack(Material.WORKBENCH,
                    "&aUnlocked kits",
                    "&7Unlocked: &a" + unlockedNormalCount + "&7/&c" + normal_kits));

            inv.setItem(14, utilities.createItemStack(Material.FURNACE, "&aPermission kits",
                    "&7Unlocked: &a" + unlockedPermissionCount + "&7/&c" + permission_kits));

            return inv;
        } else {
            return null;
        }
    }
}
