/*
 * Builds the 54-slot chest menu that shows one kit's settings for editing. getInventory returns
 * null for a null kit. Otherwise it places the kit's icon, with a list of all its settings, in the
 * top row. Two rows below hold option items for cost, preview, icon, effects, sell price, the
 * permission toggle, the default-kit toggle and the description. Toggle states are shown with two
 * dye items, lime for on and red for off, and the default-kit toggle also depends on the
 * permission setting. The menu only displays values; nothing here changes the kit.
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

public class KitEdit {

    /**
     * Managers are read from Main when a KitEdit object is constructed, not on each getInventory
     * call.
     */
    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    public Inventory getInventory(Kit kit) {

        // These dye items differ only by their damage value; the names lime and red mark the on
        // and off states used in slots 39 and 41.
        ItemStack lime = new ItemStack(Material.INK_SACK, 1, (short) 10);
        ItemStack red = new ItemStack(Material.INK_SACK, 1, (short) 1);

        // Callers must handle the null returned for a missing kit.
        if (kit != null) {
            // The title embeds the kit name and is cut to the 32-character title limit.
            String title = utilities.coloraMSG("&8Kit edit: " + kit.getName(), false);
            // 54 slots make six rows of nine, indexed 0 to 53; a slot's row is index / 9 and its
            // column is index % 9.
            Inventory inventory = Bukkit.createInventory(null, 54, title.length() > 32 ? title.substring(0, 32) : title);

            ArrayList<String> stats = new ArrayList<>();
            stats.add(utilities.coloraMSG("&7Name: &8" + kit.getName(), false));
            stats.add(utilities.coloraMSG("&7Description: &8" + kit.getDescription(), false));
            stats.add(utilities.coloraMSG("&7Require permissions: &8" + kit.requiredPermissions(), false));
            stats.add(utilities.coloraMSG("&7Is default: &8" + kit.isDefaultkit(), false));
            stats.add(utilities.coloraMSG("&7Cost: &8" + kit.getCost(), false));
            stats.add(utilities.coloraMSG("&7Sell: &8" + kit.getSell(), false));
            stats.add(utilities.coloraMSG("&7Icon: &8" + kit.getIcon().toString(), false));
            // Slot 4 is the middle of the top row. Its lore repeats every setting, so it shows the
            // full state even where an option item shows only one value.
            inventory.setItem(4, utilities.createItemStack(kit.getIcon(), "&c" + kit.getName(), stats));

            // Slots 19, 21, 23 and 25 are columns 1, 3, 5 and 7 of the third row (19 / 9 = 2, 19 %
            // 9 = 1).
            inventory.setItem(19, utilities.createItemStack(
                    Material.GOLD_NUGGET,
                    "&eCost: &7" + kit.getCost(),
                    "&7Click to edit this."
            ));

            inventory.setItem(21, utilities.createItemStack(
                    Material.CHEST,
                    "&aPreview",
                    "&7Click to preview this kit."
            ));

            inventory.setItem(23, utilities.createItemStack(
                    Material.ITEM_FRAME,
                    "&9Icon: &7" + kit.getIcon().toString(),
                    "&7Click to edit this!"
            ));

            inventory.setItem(25, utilities.createItemStack(
                    Material.POTION,
                    "&9Effects",
                    "&7Click to edit the kit effects."
            ));

            // Slots 37 to 43 use the same odd columns on the fifth row, for example 37 = 4 * 9 +
            // 1.
            inventory.setItem(37, utilities.createItemStack(
                    Material.REDSTONE,
                    "&cSell: &7" + kit.getSell(),
                    "&7Click to edit this."
            ));

            // Exactly one of these two branches runs, so slot 39 always holds a dye: lime with the
            // kit's permission node listed, or red otherwise.
            if (kit.requiredPermissions() == true) {
                ArrayList<String> lore = new ArrayList<>();
                lore.add(utilities.coloraMSG("&7For this kit you need permissions.", false));
                lore.add(utilities.coloraMSG("&7The permission for this kit is:", false));
                lore.add(utilities.coloraMSG("&7easykitpvp.kit." + kit.getId(), false));
                inventory.setItem(39, utilities.createItemStack(
                        lime,
                        "&aRequire permission",
                        lore
                ));
            } else if (kit.requiredPermissions() == false) {
                ArrayList<String> lore = new ArrayList<>();
                lore.add(utilities.coloraMSG("&7Players don't need permissions.", false));
                lore.add(utilities.coloraMSG("&7for this kit. Click to enable", false));
                lore.add(utilities.coloraMSG("&7permissions for this kit.", false));
                inventory.setItem(39, utilities.createItemStack(
                        red,
                        "&aRequire permission",
                        lore
                ));
            }
            // Slot 41 has three states. A default kit shows lime whatever its permission setting.
            // A non-default kit without required permissions shows red and can be enabled. A
            // non-default kit that requires permissions shows red with a note that permissions
            // must be turned off first.
            if (kit.isDefaultkit() == true) {
                ArrayList<String> lore = new ArrayList<>();
                lore.add(utilities.coloraMSG("&7A default kit is a kit that", false));
                lore.add(utilities.coloraMSG("&7every player gets for free", false));
                lore.add(utilities.coloraMSG("", false));
                lore.add(utilities.coloraMSG("&cWhen you disable this", false));
                lore.add(utilities.coloraMSG("&cplayers that don't have", false));
                lore.add(utilities.coloraMSG("&cthis kit unlocked will", false));
                lore.add(utilities.coloraMSG("&chave no longer the kit!", false));
                inventory.setItem(41, utilities.createItemStack(
                        lime,
                        "&aDefault kit",
                        lore
                ));
            } else if (kit.isDefaultkit() == false && kit.requiredPermissions() == false) {
                ArrayList<String> lore = new ArrayList<>();
                lore.add(utilities.coloraMSG("&7A default kit is a kit that", false));
                lore.add(utilities.coloraMSG("&7every player gets for free", false));
                lore.add(utilities.coloraMSG("", false));
                lore.add(utilities.coloraMSG("&cWhen you disable this", false));
                lore.add(utilities.coloraMSG("&cplayers that don't have", false));
                lore.add(utilities.coloraMSG("&cthis kit unlocked will", false));
                lore.add(utilities.coloraMSG("&chave no longer the kit!", false));
                inventory.setItem(41, utilities.createItemStack(
                        red,
                        "&cDefault kit",
                        lore
                ));
            } else {
                ArrayList<String> lore = new ArrayList<>();
                lore.add(utilities.coloraMSG("&7A default kit is a kit that", false));
                lore.add(utilities.coloraMSG("&7every player gets for free", false));
                lore.add(utilities.coloraMSG("", false));
                lore.add(utilities.coloraMSG("&CTo enable this please", false));
                lore.add(utilities.coloraMSG("&Cdisable permissions!", false));
                inventory.setItem(41, utilities.createItemStack(
                        red,
                        "&cDefault kit",
                        lore
                ));
            }
            // This is the last item placed; every slot not set above stays empty.
            inventory.setItem(43, utilities.createItemStack(
                    Material.BOOK_AND_QUILL,
                    "&cDescription &7" + kit.getDescription(),
                    "&7Click to edit this!"
            ));
            // A new inventory is created on each call, so changes to the kit show up only when the
            // menu is built again.
            return inventory;
        }
        return null;
    }
}
