/*
 * Builds one page of a player's unlocked kits, those needing no permission that the user owns or
 * that are default kits. Kits are taken in the order of the kit manager's list, and up to 45 are
 * shown per page, numbered from 1. Below the list is a control row with back, previous, next and
 * an unlocked-over-total counter. The page number is appended to the title; the arrow buttons
 * carry no page data themselves.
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

public class KitSelector {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Works only because utilities is declared above this field and is already assigned when this
     * initializer runs. Page 2 gets the title "Unlocked kits #2".
     */
    String titlePrefix =  utilities.coloraMSG("&8Unlocked kits #", false);

    /**
     * Returns null when the player has no User. A page past the last one yields a menu with only
     * the control row.
     */
    public Inventory getInventory(Player player, int page){
        User user = userManager.getUserByPlayer(player);
        if(user != null){
            Inventory list = Bukkit.createInventory(null, 54, titlePrefix +page);

            // 45 kits per page, counted from 1
            int first = 45 * (page -1) +1;
            // Page 2 gives first 46 and last 90, so the 46th to 90th unlocked kits are shown.
            int last = 45 * page;

            // A 1-based position among unlocked, permission-free kits only. Other kits do not
            // advance it, so paging skips locked kits.
            int i = 1;

            for(Kit kit : Main.getInstance().getKitManager().getKits()){

                if(!kit.requiredPermissions()){
                    if(user.getKits().contains(kit.getId()) || kit.isDefaultkit()){

                        if(i >= first && i <= last){

                            // Bought kits show cost and sell prices with a right-click sell hint.
                            // Default kits show that they cannot be sold.
                            if(!kit.isDefaultkit()){
                                ArrayList<String> lore = new ArrayList<>();
                                lore.add(utilities.coloraMSG("&7" + kit.getDescription(), false));
                                lore.add("");
                                lore.add(utilities.coloraMSG("&7Cost price: &c" + kit.getCost(), false));
                                lore.add(utilities.coloraMSG("&7Sell price: &c" + kit.getSell(), false));
                                lore.add("");
                                lore.add(utilities.coloraMSG("&eRight click to sell.", false));
                                lore.add(utilities.coloraMSG("&eLeft click to select.", false));

                                // addItem fills from slot 0, and at most 45 kits are added per
                                // page, so they land in slots 0-44 and the control row is left
                                // free.
                                list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(),
                                        "&a" + kit.getName(),
                                        lore)));
                            } else {
                                ArrayList<String> lore = new ArrayList<>();
                                lore.add(utilities.coloraMSG("&7" + kit.getDescription(), false));
                                lore.add("");
                                lore.add(utilities.coloraMSG("&c&oThis kit is a default kit.", false));
                                lore.add(utilities.coloraMSG("&c&oYou cant sell it.", false));
                                lore.add("");
                                lore.add(utilities.coloraMSG("&eClick to select.", false));

                                list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(),
                                        "&a" + kit.getName(),
                                        lore)));
                            }

                        }

                        // Advances for every unlocked kit, shown or not, so later pages start at
                        // the right position.
                        i++;
                    }
                }
            }
            // These totals match the first button of the kit selection menu: permission-free kits
            // against those the user has unlocked.
            ArrayList<String> normal = new ArrayList<>();
            if(!Main.getInstance().getKitManager().getKits().isEmpty()){
                for(Kit kit : Main.getInstance().getKitManager().getKits()){
                    if(!kit.requiredPermissions()){
                        normal.add(kit.getName());
                    }
                }
            }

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
            int normal_kits = normal.size();
            int unlockedNormalCount = unlockedNormalKits.size();

            // The control row sits in the bottom row: back at 45, previous at 48, counter at 49
            // and next at 50. Both arrows appear on every page, including the first and last.
            list.setItem(45, utilities.createItemStack(Material.STONE_BUTTON, "&a<- Back",
                    "&7Click here to go back to the selection gui"));

            list.setItem(48, utilities.createItemStack(Material.ARROW, "&6Previous page",
                    "&7Click here to go to the Previous page"));
            list.setItem(49, utilities.createItemStack(Material.BOOK,
                    "&aUnlocked kits",
                    "&7Unlocked: &a" + unlockedNormalCount + "&7/&c" + normal_kits));
            list.setItem(50, utilities.createItemStack(Material.ARROW, "&6Next page",
                    "&7Click here to go to the next page"));
            return list;
        } else {
            // Reached when userManager has no User for the player.
            return null;
        }
    }
}
