package nl.cylabex.easykitpvp.menu.kit;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.menu.kit.edit.KitEditMenu;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Read-only view of the kit in _CACHE_KIT_PREVIEW: armour top right (5 to 8), a pane row, then
 * the contents laid out like a player inventory with the hotbar in the bottom row.
 */
public class KitPreviewMenu implements InventoryProvider {

    /**
     * Six rows of nine give slots 0 to 53, and the layout below fills them all: armour in row 0,
     * panes in row 1, contents in rows 2 to 5.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_preview_menu").provider(new KitPreviewMenu())
            .size(6, 9).title("&aKit preview").build();

    @Override
    public void init(Player player, User user, InventoryContents contents) {
        // Nothing here checks for null, so the preview kit must be cached before this menu opens.
        final Kit kit = user.get(UserData._CACHE_KIT_PREVIEW);

        // Only a preview of the kit being edited leads back to the edit menu.
        if (kit == user.get(UserData._CACHE_KIT_EDITING)) {
            // The check above compares references, so only the very Kit object being edited gets a
            // back button, not an equal copy of it.
            contents.set(new SlotPos(0), ClickableItem.create(new ItemBuilder(Material.ARROW, "&cBack")
                    .setLore("&7Click here to go back to edit mode!").build(), e -> KitEditMenu.INVENTORY.open(player)));
        }

        set(contents, 5, kit.get(KitData.HELMET));
        set(contents, 6, kit.get(KitData.CHESTPLATE));
        set(contents, 7, kit.get(KitData.LEGGINGS));
        set(contents, 8, kit.get(KitData.BOOTS));

        // Slots 9 to 17 are the whole of row 1, the divider between the armour and the contents.
        for (int slot = 9; slot < 18; slot++) {
            set(contents, slot, new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7), "").build());
        }

        // Items 0 to 8 (the hotbar) go to slots 45 to 53, items 9 to 35 to slots 18 to 44.
        final ArrayList<ItemStack> items = kit.get(KitData.CONTENTS);
        // At most 36 items are shown, the main size of a player inventory. For example, item 3
        // lands in slot 48 and item 20 in slot 29. Entries past index 35 are left out.
        for (int i = 0; i < Math.min(items.size(), 36); i++) {
            set(contents, i < 9 ? 45 + i : i + 9, items.get(i));
        }
    }

    /**
     * Null entries stand for empty kit slots and leave the menu slot empty.
     */
    private void set(InventoryContents contents, int slot, ItemStack item) {
        if (item != null) contents.set(new SlotPos(slot), ClickableItem.empty(item));
    }

    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
