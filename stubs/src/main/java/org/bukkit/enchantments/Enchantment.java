// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.Map;

/** The 1.8 enchantments by id and name. */
public class Enchantment {

    private static final Map<Integer, Enchantment> byId = new TreeMap<>();
    private static final Map<String, Enchantment> byName = new HashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL", 4);
    public static final Enchantment PROTECTION_FIRE = new Enchantment(1, "PROTECTION_FIRE", 4);
    public static final Enchantment PROTECTION_FALL = new Enchantment(2, "PROTECTION_FALL", 4);
    public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment(3, "PROTECTION_EXPLOSIONS", 4);
    public static final Enchantment PROTECTION_PROJECTILE = new Enchantment(4, "PROTECTION_PROJECTILE", 4);
    public static final Enchantment OXYGEN = new Enchantment(5, "OXYGEN", 3);
    public static final Enchantment WATER_WORKER = new Enchantment(6, "WATER_WORKER", 1);
    public static final Enchantment THORNS = new Enchantment(7, "THORNS", 3);
    public static final Enchantment DEPTH_STRIDER = new Enchantment(8, "DEPTH_STRIDER", 3);
    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL", 5);
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment(17, "DAMAGE_UNDEAD", 5);
    public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment(18, "DAMAGE_ARTHROPODS", 5);
    public static final Enchantment KNOCKBACK = new Enchantment(19, "KNOCKBACK", 2);
    public static final Enchantment FIRE_ASPECT = new Enchantment(20, "FIRE_ASPECT", 2);
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment(21, "LOOT_BONUS_MOBS", 3);
    public static final Enchantment DIG_SPEED = new Enchantment(32, "DIG_SPEED", 5);
    public static final Enchantment SILK_TOUCH = new Enchantment(33, "SILK_TOUCH", 1);
    public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment(35, "LOOT_BONUS_BLOCKS", 3);
    public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE", 5);
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment(49, "ARROW_KNOCKBACK", 2);
    public static final Enchantment ARROW_FIRE = new Enchantment(50, "ARROW_FIRE", 1);
    public static final Enchantment ARROW_INFINITE = new Enchantment(51, "ARROW_INFINITE", 1);
    public static final Enchantment LUCK = new Enchantment(61, "LUCK", 3);
    public static final Enchantment LURE = new Enchantment(62, "LURE", 3);

    private final int id;
    private final String name;
    private final int maxLevel;

    protected Enchantment(int id, String name, int maxLevel) {
        this.id = id;
        this.name = name;
        this.maxLevel = maxLevel;
        byId.put(id, this);
        byName.put(name, this);
    }

    @Deprecated
    public int getId() {
        return id;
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

    @Deprecated
    public static Enchantment getById(int id) {
        return byId.get(id);
    }

    /** The enchantment of exactly this name, or null. */
    public static Enchantment getByName(String name) {
        return byName.get(name);
    }

    public static Enchantment[] values() {
        return byId.values().toArray(new Enchantment[0]);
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
