// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SimpleItemMeta;

/**
 * A stack of items: type, amount, durability (damage or data value) and meta. An empty meta is
 * not kept, so hasItemMeta() is true only when something is set. AIR has no meta.
 */
public class ItemStack implements Cloneable, ConfigurationSerializable {

    private Material type;
    private int amount;
    private short durability;
    private SimpleItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        if (type == Material.AIR) this.meta = null;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /** A copy of the meta (a new empty one when none is set); null for AIR. */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        return type == Material.AIR ? null : new SimpleItemMeta();
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** Keeps a copy of the meta; null or an empty meta removes it. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) {
            this.meta = null;
            return true;
        }
        if (!(itemMeta instanceof SimpleItemMeta) || type == Material.AIR) return false;
        SimpleItemMeta copy = ((SimpleItemMeta) itemMeta).clone();
        this.meta = copy.isEmpty() ? null : copy;
        return true;
    }

    /** Same type, durability and meta; the amount is not compared. */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) return false;
        if (stack == this) return true;
        return getType() == stack.getType() && getDurability() == stack.getDurability()
                && hasItemMeta() == stack.hasItemMeta()
                && (!hasItemMeta() || meta.equals(stack.meta));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ItemStack)) return false;
        ItemStack stack = (ItemStack) obj;
        return getAmount() == stack.getAmount() && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + type.getId();
        hash = hash * 31 + getAmount();
        hash = hash * 31 + (getDurability() & 0xffff);
        hash = hash * 31 + (hasItemMeta() ? meta.hashCode() : 0);
        return hash;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack itemStack = (ItemStack) super.clone();
            if (meta != null) itemStack.meta = meta.clone();
            return itemStack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder toString = new StringBuilder("ItemStack{").append(getType().name()).append(" x ").append(getAmount());
        if (hasItemMeta()) toString.append(", ").append(getItemMeta());
        return toString.append('}').toString();
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", getType().name());
        if (getDurability() != 0) result.put("damage", getDurability());
        if (getAmount() != 1) result.put("amount", getAmount());
        if (hasItemMeta()) result.put("meta", getItemMeta());
        return result;
    }

    /**
     * Reads the map serialize() wrote. Amount and damage may be any Number; the meta may be an
     * ItemMeta already or still its map with the "==" key.
     */
    public static ItemStack deserialize(Map<String, Object> args) {
        Material type = Material.getMaterial((String) args.get("type"));
        if (type == null) throw new IllegalArgumentException("Unknown material " + args.get("type"));
        short damage = 0;
        int amount = 1;
        if (args.containsKey("damage")) damage = ((Number) args.get("damage")).shortValue();
        if (args.containsKey("amount")) amount = ((Number) args.get("amount")).intValue();
        ItemStack result = new ItemStack(type, amount, damage);
        // Unlike Bukkit, this stub also deserializes a meta still in map form, and ignores the
        // older "enchantments" key that Bukkit reads instead of "meta".
        Object raw = args.get("meta");
        if (raw instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, ?> map = (Map<String, ?>) raw;
            raw = ConfigurationSerialization.deserializeObject(map);
        }
        if (raw instanceof ItemMeta) result.setItemMeta((ItemMeta) raw);
        return result;
    }
}
