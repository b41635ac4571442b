/*
 * Builds one page of a six-row chest menu listing the permission-gated kits the player is allowed
 * to use. getInventory looks up the player's User, then walks KitManager's kit list once to place
 * icons for the requested page. It walks the list twice more to count all permission kits and the
 * permitted ones for the summary book. The bottom row holds back, previous, summary and next
 * buttons, and each call builds a fresh inventory with no state kept between calls.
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
import org.bukkit.inventory.ItemStack;

public class KitSelectorPremium {

    /**
     * Each manager is fetched from the Main instance when this object is constructed, so Main must
     * already hold them by then.
     */
    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Must stay below the utilities field: field initializers run top to bottom, and utilities
     * would still be null here otherwise.
     */
    String titlePrefix = utilities.coloraMSG("&8Permission kits #", false);

    /**
     * Returns null when the player has no User record; otherwise returns the finished page, whose
     * title ends with the page number.
     */
    public Inventory getInventory(Player player, int page) {
        User user = userManager.getUserByPlayer(player);
        if (user != null){

            final Inventory list = Bukkit.createInventory(null, 9*6, titlePrefix + page);
            // Each page holds 45 kits, in rows one to five. Page 1 covers positions 1 to 45 and
            // page 2 covers 46 to 90. Page 0 or below gives a range ending at 0 or lower, so no
            // kit matches and the page is empty.
            int first = 9*(page-1)*5+1;
            int last = 9*page*5;
            // Position counter over permitted permission kits only; it advances even for kits
            // outside the page, so later pages start at the right kit.
            int i = 1;

            for (Kit kit : Main.getInstance().getKitManager().getKits()) {

                if (kit.requiredPermissions()) {

                    if (player.hasPermission("easykitpvp.kit." + kit.getId())) {

                        if (i >= first && i <= last) {
                            final ArrayList<String> lore = new ArrayList<>();
                            lore.add(utilities.coloraMSG("&7" + kit.getDescription(), false));
                            lore.add("");
                            lore.add(utilities.coloraMSG("&c&oFor this kit you need", false));
                            lore.add(utilities.coloraMSG("&c&opermissions.", false));
                            lore.add("");
                            lore.add(utilities.coloraMSG("&eClick to select.", false));
                            // addItem fills the first empty slot, and at most 45 icons are added
                            // before the bottom-row buttons, so icons land in slots 0 to 44.
                            list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(), "&a" + kit.getName(), lore)));
                        }
                        i++;

                    }

                }

            }

            final ArrayList<String> permission = new ArrayList<>();
            if (!Main.getInstance().getKitManager().getKits().isEmpty()) {
                for (Kit kit : Main.getInstance().getKitManager().getKits()) {

                    if (kit.requiredPermissions()) {

                        permission.add(kit.getName());

                    }

                }
            }

            final ArrayList<String> unlockedPermissionKits = new ArrayList<>();
            if (!Main.getInstance().getKitManager().getKits().isEmpty()) {
                for (Kit kit : Main.getInstance().getKitManager().getKits()) {

                    if (kit.requiredPermissions()) {

                        if (player.hasPermission("easykitpvp.kit." + kit.getId())) {
                            unlockedPermissionKits.add(kit.getName());
                        }

                    }

                }
            }

            // The total counts every permission kit, permitted or not; for example, 2 permitted
            // out of 5 shows "2/5".
            final int permission_kits = permission.size();
            final int unlockedPermissionCount = unlockedPermissionKits.size();

            list.setItem(45, utilities.createItemStack(Material.STONE_BUTTON, "&a<- Back", "&7Click here to go back to the selection gui"));
            list.setItem(48, utilities.createItemStack(Material.ARROW, "&6Previous page", "&7Click here to go to the Previous page"));
            list.setItem(49, utilities.createItemStack(Material.BOOK, "&aPermission kits", "&7Unlocked: &a"+unlockedPermissionCount+"&7/&c"+permission_kits));
            list.setItem(50, utilities.createItemStack(Material.ARROW, "&6Next page", "&7Click here to go to the next page"));

            return list;

        }

        return null;
    }

}
