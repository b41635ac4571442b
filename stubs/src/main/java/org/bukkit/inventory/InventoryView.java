// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** The pair of inventories a player looks at: the opened one on top, the player's own below. */
public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public ItemStack getItem(int slot) {
        if (slot < 0) return null;
        if (slot < getTopInventory().getSize()) {
            return getTopInventory().getItem(convertSlot(slot));
        }
        return getBottomInventory().getItem(convertSlot(slot));
    }

    /**
     * Raw view slot to the slot of the inventory it falls in. Below the top inventory come the 27
     * main slots of the player (9-35), then the hotbar (0-8).
     */
    public int convertSlot(int rawSlot) {
        int numInTop = getTopInventory().getSize();
        if (rawSlot < numInTop) return rawSlot;
        int slot = rawSlot - numInTop;
        // Unlike Bukkit, armor slots of a player's crafting view get no special mapping.
        if (slot >= 27) {
            slot -= 27;
        } else {
            slot += 9;
        }
        return slot;
    }

    public final void close() {
        getPlayer().closeInventory();
    }

    public final String getTitle() {
        return getTopInventory().getTitle();
    }
}
