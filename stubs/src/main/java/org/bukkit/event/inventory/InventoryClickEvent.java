// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A click in an open inventory view. The raw slot numbers the whole view (top inventory first).
 */
public class InventoryClickEvent extends InventoryInteractEvent {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final ClickType click;
    private SlotType slot_type;
    private int rawSlot;
    private ItemStack current = null;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click) {
        super(view);
        this.slot_type = type;
        this.rawSlot = slot;
        this.click = click;
    }

    /** The item in the clicked slot, null when it is empty. */
    public ItemStack getCurrentItem() {
        if (slot_type == SlotType.OUTSIDE) return current;
        return getView().getItem(rawSlot);
    }

    public boolean isRightClick() {
        return click.isRightClick();
    }

    public int getRawSlot() {
        return rawSlot;
    }
}
