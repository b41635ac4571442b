package nl.cylabex.easykitpvp.util.menu.content;

/**
 * A raw slot index of a menu: row * 9 + column, so slot 22 is the middle of a three-row menu.
 */
public class SlotPos {

    private final int slot;

    public SlotPos(int slot) {
        // No range check is made. InventoryContents indexes its array with this value directly.
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }
}
