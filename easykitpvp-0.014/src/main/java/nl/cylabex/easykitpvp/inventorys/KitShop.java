/*
 * Builds one page of the six-row kit shop, listing the kits a player can still buy: kits not
 * owned, not default and not permission-gated. getInventory looks up the User and places icons
 * showing cost and sell prices for the requested page. It then makes two more passes over
 * KitManager's list to count unlocked kits for the summary book in the bottom row. Each call
 * builds a new inventory and keeps no state between calls.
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

public class KitShop {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Relies on utilities already being set, which holds because field initializers run in
     * declaration order.
     */
    String titlePrefix = utilities.coloraMSG("&8Kit shop #", false);

    /**
     * Returns null when no User exists for the player; otherwise returns the page, whose title
     * ends with the page number.
     */
    public Inventory getInventory(Player player, int page) {
        User user = userManager.getUserByPlayer(player);
        if (user != null){

            final Inventory list = Bukkit.createInventory(null, 9*6, titlePrefix + page);
            // 45 kits per page: page 1 shows shop positions 1 to 45 and page 3 shows 91 to 135.
            // Page 0 or lower gives a range ending at 0 or below, so it shows none.
            int first = 9*(page-1)*5+1;
            int last = 9*page*5;
            int i = 1;

            for (Kit kit : Main.getInstance().getKitManager().getKits()) {

                // Only kits passing this filter take a position, so paging counts purchasable kits
                // rather than all kits.
                if (!user.getKits().contains(kit.getId()) && !kit.requiredPermissions() && !kit.isDefaultkit()){

                    if (kit.requiredPermissions()){

                        if (player.hasPermission("easykitpvp.kit" + kit.getId())) {

                        } else {

                            if (i >= first && i <= last) {
                                final ArrayList<String> lore = new ArrayList<>();
                                lore.add(utilities.coloraMSG("&7" + kit.getDescription(), false));
                                lore.add("");
                                lore.add(utilities.coloraMSG("&c&oFor this kit you need", false));
                                lore.add(utilities.coloraMSG("&c&opermissions.", false));
                                list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(), "&a"  + kit.getName(), lore)));
                            }

                        }

                    }

                    // The outer filter already excludes permission kits, so every kit reaching
                    // here passes this check and gets an icon whenever it is in the page range.
                    if (!kit.requiredPermissions()){

                        if (i >= first && i <= last) {
                            final ArrayList<String> lore = new ArrayList<>();
                            lore.add(utilities.coloraMSG("&7" + kit.getDescription(), false));
                            lore.add("");
                            lore.add(utilities.coloraMSG("&7Cost price: &c" + kit.getCost(), false));
                            lore.add(utilities.coloraMSG("&7Sell price: &c" + kit.getSell(), false));
                            lore.add("");
                            lore.add(utilities.coloraMSG("&eRight click to preview.", false));
                            lore.add(utilities.coloraMSG("&eLeft click to buy.", false));
                            // Icons fill slots 0 to 44 in order, leaving the bottom row free for
                            // the buttons set below.
                            list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(), "&a" + kit.getName(), lore)));
                        }

                    }

                    // Advances for every purchasable kit, including ones outside the page, so each
                    // page starts at the right kit.
                    i++;
                }
            }

            // Counts owned and default kits that need no permission, as the selector does.
            // Permission kits are counted separately below, by permission rather than by ownership.
            final ArrayList<String> unlockedNormalKits = new ArrayList<>();
            if (!Main.getInstance().getKitManager().getKits().isEmpty()) {
                for (Kit kit : Main.getInstance().getKitManager().getKits()) {

                    if ((user.getKits().contains(kit.getId()) || kit.isDefaultkit()) && !kit.requiredPermissions()) {

                        unlockedNormalKits.add(kit.getName());

                    }

                }
            }

            // A permission kit counts as unlocked when the player has its permission, whether or
            // not it is in the user's owned list.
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

            final int unlockedNormalCount = unlockedNormalKits.size();
            final int unlockedPermissionCount = unlockedPermissionKits.size();

            list.setItem(48, utilities.createItemStack(Material.ARROW, "&6Previous page", "&7Click here to go to the Previous page"));
            // The total counts every kit, default kits included. Unlocked counts owned or default
            // non-permission kits plus permitted permission kits. For example, owning 3 with 1
            // permission out of 10 kits shows "4/10".
            list.setItem(49, utilities.createItemStack(Material.BOOK, "&aKits", "&7Unlocked: &a"+(unlockedNormalCount+unlockedPermissionCount)+"&7/&c"+kitManager.getKits().size()));
            list.setItem(50, utilities.createItemStack(Material.ARROW, "&6Next page", "&7Click here to go to the next page"));

            return list;

        }

        return null;
    }

}
