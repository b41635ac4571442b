package nl.cylabex.easykitpvp.util.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Chained changes to one item. Names and lore lines are coloured with Text.color, so '&' codes
 * can be used. The stack given to the constructor is the one changed and returned by build().
 */
public class ItemBuilder {

    private final ItemStack item;

    public ItemBuilder(ItemStack item) {
        this.item = item;
    }

    public ItemBuilder(ItemStack item, String displayName) {
        this(item);
        this.setDisplayName(displayName);
    }

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder(Material material, String displayName) {
        this(new ItemStack(material), displayName);
    }

    public ItemBuilder setDisplayName(String displayName) {
        // getItemMeta returns a copy, so every change is written back with setItemMeta.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Text.color(displayName));
        item.setItemMeta(meta);
        return this;
    }

    /**
     * Replaces the whole lore.
     */
    public ItemBuilder setLore(List<String> lore) {
        List<String> colored = new ArrayList<>();
        for (String line : lore) {
            // Lines keep their order, one lore line per entry.
            colored.add(Text.color(line));
        }
        ItemMeta meta = item.getItemMeta();
        meta.setLore(colored);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        // Arrays.asList only wraps the array. The other setLore builds its own list before
        // storing.
        return this.setLore(Arrays.asList(lore));
    }

    /**
     * Adds one line under the lore the item already has.
     */
    public ItemBuilder addToLore(String line) {
        ItemMeta meta = item.getItemMeta();
        // Works on a copy of the current lore. An item without lore starts from an empty list.
        List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
        lore.add(Text.color(line));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addItemFlags(ItemFlag... flags) {
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(flags);
        item.setItemMeta(meta);
        return this;
    }

    public ItemStack build() {
        // Returns the same stack on every call, not a copy, so later builder calls change it as
        // well.
        return item;
    }

}
