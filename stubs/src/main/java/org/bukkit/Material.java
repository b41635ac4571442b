// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Materials of the 1.8 era with their numeric ids and stack sizes (ids below 256 are blocks).
 * Only part of the 1.8 list: the names the plug-in, its default configs, its tests and the
 * stand-in server use. There is no PLAYER_HEAD (1.13), so valueOf("PLAYER_HEAD") throws.
 */
public enum Material {
    AIR(0, 0),
    STONE(1),
    DIRT(3),
    WATER(8, 0),
    LAVA(10, 0),
    STATIONARY_LAVA(11, 0),
    CHEST(54),
    STONE_PLATE(70),
    WOOD_PLATE(72),
    EMERALD_BLOCK(133),
    ANVIL(145),
    GOLD_PLATE(147),
    IRON_PLATE(148),
    REDSTONE_BLOCK(152),
    STAINED_GLASS_PANE(160),
    BARRIER(166),
    BOW(261, 1),
    ARROW(262),
    GOLD_INGOT(266),
    IRON_SWORD(267, 1),
    DIAMOND_SWORD(276, 1),
    BOWL(281),
    MUSHROOM_SOUP(282, 1),
    IRON_CHESTPLATE(307, 1),
    IRON_BOOTS(309, 1),
    DIAMOND_HELMET(310, 1),
    GOLD_HELMET(314, 1),
    BUCKET(325, 16),
    WATER_BUCKET(326, 1),
    LAVA_BUCKET(327, 1),
    REDSTONE(331),
    PAPER(339),
    BOOK(340),
    COMPASS(345),
    INK_SACK(351),
    BONE(352),
    GOLD_NUGGET(371),
    POTION(373, 1),
    BLAZE_POWDER(377),
    EYE_OF_ENDER(381),
    EXP_BOTTLE(384),
    BOOK_AND_QUILL(386, 1),
    EMERALD(388),
    ITEM_FRAME(389),
    SKULL_ITEM(397),
    NETHER_STAR(399),
    NAME_TAG(421);

    private static final Map<String, Material> BY_NAME = new HashMap<>();
    private static final Map<Integer, Material> BY_ID = new HashMap<>();

    static {
        for (Material material : values()) {
            BY_NAME.put(material.name(), material);
            BY_ID.put(material.id, material);
        }
    }

    private final int id;
    private final int maxStack;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int stack) {
        this.id = id;
        this.maxStack = stack;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public boolean isBlock() {
        return id < 256;
    }

    /** The material of exactly this name, or null. */
    public static Material getMaterial(String name) {
        return BY_NAME.get(name);
    }

    /** Like getMaterial, but also takes a numeric id and ignores case, spaces and dashes. */
    public static Material matchMaterial(String name) {
        if (name == null) throw new IllegalArgumentException("Name cannot be null");
        String filtered = name.toUpperCase().replaceAll("\\s+", "_").replaceAll("\\W", "");
        Material result = BY_NAME.get(filtered);
        if (result == null) {
            try {
                result = BY_ID.get(Integer.parseInt(name));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }
}
