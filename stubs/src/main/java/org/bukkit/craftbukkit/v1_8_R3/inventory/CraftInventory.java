// Stand-in for the Minecraft server: an inventory (slots holding copies of the stacks put in).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * As in CraftBukkit, setItem keeps a copy of the stack and getItem answers the stored stack
 * itself (changing it changes the slot). An empty slot is null.
 */
public class CraftInventory implements Inventory {

    protected final ItemStack[] items;
    private final int size;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(int size, String title) {
        this(size, title, size);
    }

    protected CraftInventory(int size, String title, int slots) {
        this.size = size;
        this.title = title;
        this.items = new ItemStack[slots];
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Fills stacks of similar items first, then empty slots; answers what did not fit. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            // Each stack is cloned, so the caller's stacks keep their amounts and any leftover is
            // a new object. CraftBukkit instead lowers the amount of the passed stack itself and
            // returns that same object as leftover. A null element throws NullPointerException
            // here, after any earlier stacks were already added; CraftBukkit rejects null elements
            // with IllegalArgumentException before adding anything.
            ItemStack item = stacks[i].clone();
            int max = Math.min(64, item.getMaxStackSize());
            while (item.getAmount() > 0) {
                int partial = firstPartial(item, max);
                if (partial != -1) {
                    ItemStack stored = items[partial];
                    int moved = Math.min(max - stored.getAmount(), item.getAmount());
                    stored.setAmount(stored.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                    continue;
                }
                int empty = firstEmpty();
                if (empty == -1) {
                    leftover.put(i, item);
                    break;
                }
                ItemStack part = item.clone();
                part.setAmount(Math.min(max, item.getAmount()));
                items[empty] = part;
                item.setAmount(item.getAmount() - part.getAmount());
            }
        }
        return leftover;
    }

    private int firstPartial(ItemStack item, int max) {
        for (int i = 0; i < size; i++) {
            if (items[i] != null && items[i].getAmount() < max && items[i].isSimilar(item)) return i;
        }
        return -1;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, size);
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < size; i++) {
            if (items[i] == null) return i;
        }
        return -1;
    }

    @Override
    public void clear() {
        for (int i = 0; i < size; i++) items[i] = null;
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public String toString() {
        return "CraftInventory{title=" + title + ",size=" + size + "}";
    }
}
