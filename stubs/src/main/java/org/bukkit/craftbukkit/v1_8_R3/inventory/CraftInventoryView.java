// Stand-in for the Minecraft server: what a player looks at (an opened inventory above their own).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * A view of the top inventory and the player's inventory. In the player's own (crafting) view the
 * raw slots are as in 1.8: 0 result, 1-4 crafting grid, 5-8 helmet to boots, 9-35 the inventory,
 * 36-44 the hotbar.
 */
public class CraftInventoryView extends InventoryView {

    private final HumanEntity player;
    private final Inventory top;
    private final Inventory bottom;
    private final boolean crafting;

    public CraftInventoryView(HumanEntity player, Inventory top, Inventory bottom, boolean crafting) {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
        this.crafting = crafting;
    }

    @Override
    public Inventory getTopInventory() {
        return top;
    }

    @Override
    public Inventory getBottomInventory() {
        return bottom;
    }

    @Override
    public HumanEntity getPlayer() {
        return player;
    }

    /** Stub-only: whether this is the player's own view (no other inventory open). */
    public boolean isCrafting() {
        return crafting;
    }

    /** Stub-only: the number of raw slots. */
    public int getRawSlots() {
        return crafting ? 45 : top.getSize() + 36;
    }

    @Override
    public int convertSlot(int rawSlot) {
        if (!crafting || rawSlot < top.getSize()) return super.convertSlot(rawSlot);
        if (rawSlot < 9) return 44 - rawSlot;
        if (rawSlot < 36) return rawSlot;
        return rawSlot - 36;
    }
}
