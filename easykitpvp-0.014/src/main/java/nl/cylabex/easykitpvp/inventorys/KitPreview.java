/*
 * Shows a kit's armour and items in a 54-slot chest menu laid out like a player inventory. Armour
 * fills the right end of the top row, and a row of filler panes separates it from the item grid
 * below. The optional back arrow is the only part that changes with the caller.
 */
package nl.cylabex.easykitpvp.inventorys;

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

public class KitPreview {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Filler item drawn across the separator row. It is passed to createItemStack with an empty
     * name and lore.
     */
    ItemStack itemstack = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);

    /**
     * Renders a kit read-only in a 54-slot grid; fromEdit adds a back arrow at slot 0 for the edit
     * flow. Returns null for a null kit.
     */
    public Inventory getInventory(Kit kit, boolean fromEdit){
        // Everything below relies on kit.getItems() holding entries at indices 0 through 35.
        if(kit != null){

            Inventory inventory = Bukkit.createInventory(null, 54, utilities.coloraMSG("&8Kit preview:", false));

            if(fromEdit){
                inventory.setItem(0, utilities.createItemStack(Material.ARROW, "&cBack", "&7Click here to go back to edit mode!"));
            }


            // Helmet to boots go in slots 5-8 of the top row. Slot 0 may hold the back arrow, and
            // slots 1-4 stay empty.
            inventory.setItem(5, kit.getHelmet());
            inventory.setItem(6, kit.getChestplate());
            inventory.setItem(7, kit.getLeggings());
            inventory.setItem(8, kit.getBoots());

            // Hotbar items (0-8) go in the bottom row
            inventory.setItem(45, kit.getItems().get(0));
            inventory.setItem(46, kit.getItems().get(1));
            inventory.setItem(47, kit.getItems().get(2));
            inventory.setItem(48, kit.getItems().get(3));
            inventory.setItem(49, kit.getItems().get(4));
            inventory.setItem(50, kit.getItems().get(5));
            inventory.setItem(51, kit.getItems().get(6));
            inventory.setItem(52, kit.getItems().get(7));
            inventory.setItem(53, kit.getItems().get(8));

            // Item indices 27-35 map to row five (slots 36-44), so each storage row shifts down
            // one menu row.
            inventory.setItem(36, kit.getItems().get(27));
            inventory.setItem(37, kit.getItems().get(28));
            inventory.setItem(38, kit.getItems().get(29));
            inventory.setItem(39, kit.getItems().get(30));
            inventory.setItem(40, kit.getItems().get(31));
            inventory.setItem(41, kit.getItems().get(32));
            inventory.setItem(42, kit.getItems().get(33));
            inventory.setItem(43, kit.getItems().get(34));
            inventory.setItem(44, kit.getItems().get(35));

            // Indices 18-26 map to slots 27-35. For example, index 22 lands in slot 31.
            inventory.setItem(27, kit.getItems().get(18));
            inventory.setItem(28, kit.getItems().get(19));
            inventory.setItem(29, kit.getItems().get(20));
            inventory.setItem(30, kit.getItems().get(21));
            inventory.setItem(31, kit.getItems().get(22));
            inventory.setItem(32, kit.getItems().get(23));
            inventory.setItem(33, kit.getItems().get(24));
            inventory.setItem(34, kit.getItems().get(25));
            inventory.setItem(35, kit.getItems().get(26));

            // Indices 9-17, the first storage row, map to slots 18-26. For example, index 13 lands
            // in slot 22, the centre of that row.
            inventory.setItem(18, kit.getItems().get(9));
            inventory.setItem(19, kit.getItems().get(10));
            inventory.setItem(20, kit.getItems().get(11));
            inventory.setItem(21, kit.getItems().get(12));
            inventory.setItem(22, kit.getItems().get(13));
            inventory.setItem(23, kit.getItems().get(14));
            inventory.setItem(24, kit.getItems().get(15));
            inventory.setItem(25, kit.getItems().get(16));
            inventory.setItem(26, kit.getItems().get(17));

            // Row two (slots 9-17) is filled with unnamed panes to divide the armour from the
            // items.
            inventory.setItem(9, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(10, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(11, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(12, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(13, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(14, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(15, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(16, utilities.createItemStack(itemstack, "", ""));
            inventory.setItem(17, utilities.createItemStack(itemstack, "", ""));

            return inventory;
        }
        // Reached only for a null kit.
        return null;
    }
}
