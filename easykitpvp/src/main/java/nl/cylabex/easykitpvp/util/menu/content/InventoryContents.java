package nl.cylabex.easykitpvp.util.menu.content;

import java.util.Optional;

import nl.cylabex.easykitpvp.util.menu.ClickableItem;

import org.bukkit.inventory.Inventory;

/**
 * The clickable items of one open menu. Every change is written straight into the menu's
 * inventory, so what update() sets is what the player sees.
 */
public class InventoryContents {

    private final Inventory inventory;
    private final ClickableItem[] items;

    public InventoryContents(Inventory inventory) {
        this.inventory = inventory;
        // One entry per inventory slot. Slot numbers outside 0 to size - 1 throw
        // ArrayIndexOutOfBoundsException in get and set.
        this.items = new ClickableItem[inventory.getSize()];
    }

    public Optional<ClickableItem> get(SlotPos pos) {
        return Optional.ofNullable(items[pos.getSlot()]);
    }

    public InventoryContents set(SlotPos pos, ClickableItem item) {
        items[pos.getSlot()] = item;
        // A null item clears both the click action and the item shown.
        inventory.setItem(pos.getSlot(), item == null ? null : item.getItem());
        return this;
    }

    // Puts the item in the first slot without one; a full menu leaves it out.
    public InventoryContents add(ClickableItem item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) return set(new SlotPos(slot), item);
        }
        return this;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
