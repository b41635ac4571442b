// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/** The 1.8 enchantments that the plug-in and its tests name (with their 1.8 ids), found by name. */
public class Enchantment {

    private static final Map<String, Enchantment> byName = new HashMap<>();

    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL", 5);
    public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY", 3);

    private final int id;
    private final String name;
    private final int maxLevel;

    protected Enchantment(int id, String name, int maxLevel) {
        this.id = id;
        this.name = name;
        this.maxLevel = maxLevel;
        byName.put(name, this);
    }

    public String getName() {
        return name;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getStartLevel() {
        return 1;
    }

    /** The enchantment of exactly this name, or null. */
    public static Enchantment getByName(String name) {
        return byName.get(name);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Enchantment && ((Enchantment) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Enchantment[" + id + ", " + name + "]";
    }
}
