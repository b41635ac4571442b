/*
 * Builds one page of a six-row editing menu that lists every kit from KitManager, with no player,
 * ownership or permission filtering. It places 45 kits per page and puts previous, close and next
 * buttons in the bottom row. Each call creates a new inventory.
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

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitStaff {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Needs utilities initialised first; field initializers run in declaration order.
     */
    String titlePrefix = utilities.coloraMSG("&8Select a kit #", false);

    public Inventory getInventory(int page) {
        final Inventory list = Bukkit.createInventory(null, 9*6, titlePrefix + page);
        // Page 1 covers kits 1 to 45 and page 2 covers 46 to 90; page 0 or below yields an empty
        // page.
        int first = 9*(page-1)*5+1;
        int last = 9*page*5;
        int i = 1;

        for (Kit kit : Main.getInstance().getKitManager().getKits()) {
            if (i >= first && i <= last) {
                final ArrayList<String> lore = new ArrayList<>();
                // Description and name are passed without the color prefix the player menus add,
                // so only color codes in the kit's own text take effect.
                lore.add(utilities.coloraMSG(kit.getDescription(), false));
                lore.add("");
                lore.add(utilities.coloraMSG("&fClick to edit this kit!", false));
                list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(), kit.getName(), lore)));
            }
            // Counts every kit, shown or not, so each page starts at the correct position.
            i++;
        }

        list.setItem(48, utilities.createItemStack(Material.ARROW, "&6Previous page", "&7Click here to go to the Previous page"));
        list.setItem(49, utilities.createItemStack(Material.BARRIER, "&cClose", "&7Click here to close this page!"));
        list.setItem(50, utilities.createItemStack(Material.ARROW, "&6Next page", "&7Click here to go to the next page"));

        return list;
    }

}
