// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Stub-only: the one ItemMeta implementation (CraftBukkit's plain item meta). It serializes as
 * CraftBukkit does: alias "ItemMeta", meta-type UNSPECIFIC, display-name, lore, enchants (name to
 * level) and ItemFlags (names).
 */
@SerializableAs("ItemMeta")
public final class SimpleItemMeta implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public SimpleItemMeta() {
    }

    /** Reads the map serialize() wrote; numbers may be of any Number type. */
    public static SimpleItemMeta deserialize(Map<String, Object> map) {
        SimpleItemMeta meta = new SimpleItemMeta();
        Object name = map.get("display-name");
        if (name != null) meta.displayName = name.toString();
        Object lore = map.get("lore");
        if (lore instanceof Iterable) {
            meta.lore = new ArrayList<>();
            for (Object line : (Iterable<?>) lore) meta.lore.add(line == null ? "" : line.toString());
        }
        Object enchants = map.get("enchants");
        if (enchants instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) enchants).entrySet()) {
                Enchantment enchantment = Enchantment.getByName(String.valueOf(entry.getKey()));
                if (enchantment != null && entry.getValue() instanceof Number) {
                    meta.addEnchant(enchantment, ((Number) entry.getValue()).intValue(), true);
                }
            }
        }
        Object flags = map.get("ItemFlags");
        if (flags instanceof Iterable) {
            for (Object flag : (Iterable<?>) flags) {
                try {
                    meta.flags.add(ItemFlag.valueOf(String.valueOf(flag)));
                } catch (IllegalArgumentException ignored) {
                    // unknown flags are skipped, as in CraftBukkit
                }
            }
        }
        return meta;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        // Only these keys are written here, while CraftBukkit's item meta can also write a
        // repair-cost entry, which this stub has no field for.
        map.put("meta-type", "UNSPECIFIC");
        if (hasDisplayName()) map.put("display-name", displayName);
        if (hasLore()) map.put("lore", new ArrayList<>(lore));
        if (hasEnchants()) {
            Map<String, Object> enchants = new LinkedHashMap<>();
            for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
                enchants.put(entry.getKey().getName(), entry.getValue());
            }
            map.put("enchants", enchants);
        }
        if (!flags.isEmpty()) {
            Set<String> names = new LinkedHashSet<>();
            for (ItemFlag flag : flags) names.add(flag.name());
            map.put("ItemFlags", names);
        }
        return map;
    }

    /** True when nothing is set; ItemStack keeps no meta then. */
    public boolean isEmpty() {
        // Only name, lore, enchantments and flags are checked, the four parts this stub keeps.
        // CraftBukkit's item meta also counts a repair cost, so a meta it would keep can count as
        // empty here.
        return !(hasDisplayName() || hasLore() || hasEnchants() || !flags.isEmpty());
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        if (lore == null) {
            this.lore = null;
            return;
        }
        this.lore = new ArrayList<>();
        for (String line : lore) this.lore.add(line == null ? "" : line);
    }

    @Override
    public boolean hasEnchants() {
        return enchantments != null && !enchantments.isEmpty();
    }

    /** Without ignoreLevelRestriction only levels from the start level to the maximum are taken. */
    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (enchantments == null) enchantments = new LinkedHashMap<>();
        if (ignoreLevelRestriction || level >= ench.getStartLevel() && level <= ench.getMaxLevel()) {
            Integer old = enchantments.put(ench, level);
            return old == null || old != level;
        }
        return false;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(flags, itemFlags);
    }

    @Override
    public SimpleItemMeta clone() {
        try {
            SimpleItemMeta clone = (SimpleItemMeta) super.clone();
            if (lore != null) clone.lore = new ArrayList<>(lore);
            if (enchantments != null) clone.enchantments = new LinkedHashMap<>(enchantments);
            clone.flags = EnumSet.noneOf(ItemFlag.class);
            clone.flags.addAll(flags);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SimpleItemMeta)) return false;
        SimpleItemMeta that = (SimpleItemMeta) obj;
        return (hasDisplayName() ? that.hasDisplayName() && displayName.equals(that.displayName) : !that.hasDisplayName())
                && (hasEnchants() ? that.hasEnchants() && enchantments.equals(that.enchantments) : !that.hasEnchants())
                && (hasLore() ? that.hasLore() && lore.equals(that.lore) : !that.hasLore())
                && flags.equals(that.flags);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 61 * hash + (hasDisplayName() ? displayName.hashCode() : 0);
        hash = 61 * hash + (hasLore() ? lore.hashCode() : 0);
        hash = 61 * hash + (hasEnchants() ? enchantments.hashCode() : 0);
        hash = 61 * hash + flags.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "UNSPECIFIC_META:" + serialize();
    }
}
