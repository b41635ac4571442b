// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Materials of the 1.8 era with their numeric ids, stack sizes and durabilities (ids below 256
 * are blocks). Only part of the 1.8 list: the plug-in's own names, its default configs' names and
 * the common kit items. There is no PLAYER_HEAD (1.13), so valueOf("PLAYER_HEAD") throws.
 */
public enum Material {
    AIR(0, 0),
    STONE(1),
    GRASS(2),
    DIRT(3),
    COBBLESTONE(4),
    WOOD(5),
    BEDROCK(7),
    WATER(8, 0),
    STATIONARY_WATER(9, 0),
    LAVA(10, 0),
    STATIONARY_LAVA(11, 0),
    SAND(12),
    GRAVEL(13),
    LOG(17),
    LEAVES(18),
    SPONGE(19),
    GLASS(20),
    SANDSTONE(24),
    WEB(30),
    WOOL(35),
    GOLD_BLOCK(41),
    IRON_BLOCK(42),
    BRICK(45),
    TNT(46),
    BOOKSHELF(47),
    OBSIDIAN(49),
    TORCH(50),
    FIRE(51, 0),
    CHEST(54),
    DIAMOND_BLOCK(57),
    WORKBENCH(58),
    FURNACE(61),
    LADDER(65),
    STONE_PLATE(70),
    WOOD_PLATE(72),
    STONE_BUTTON(77),
    ICE(79),
    SNOW_BLOCK(80),
    CACTUS(81),
    FENCE(85),
    NETHERRACK(87),
    SOUL_SAND(88),
    GLOWSTONE(89),
    STAINED_GLASS(95),
    SMOOTH_BRICK(98),
    IRON_FENCE(101),
    THIN_GLASS(102),
    ENCHANTMENT_TABLE(116),
    ENDER_STONE(121),
    EMERALD_BLOCK(133),
    BEACON(138),
    ANVIL(145),
    GOLD_PLATE(147),
    IRON_PLATE(148),
    REDSTONE_BLOCK(152),
    QUARTZ_BLOCK(155),
    STAINED_CLAY(159),
    STAINED_GLASS_PANE(160),
    SLIME_BLOCK(165),
    BARRIER(166),
    SEA_LANTERN(169),
    HAY_BLOCK(170),
    CARPET(171),
    COAL_BLOCK(173),
    IRON_SPADE(256, 1, 250),
    IRON_PICKAXE(257, 1, 250),
    IRON_AXE(258, 1, 250),
    FLINT_AND_STEEL(259, 1, 64),
    APPLE(260),
    BOW(261, 1, 384),
    ARROW(262),
    COAL(263),
    DIAMOND(264),
    IRON_INGOT(265),
    GOLD_INGOT(266),
    IRON_SWORD(267, 1, 250),
    WOOD_SWORD(268, 1, 59),
    WOOD_SPADE(269, 1, 59),
    WOOD_PICKAXE(270, 1, 59),
    WOOD_AXE(271, 1, 59),
    STONE_SWORD(272, 1, 131),
    STONE_SPADE(273, 1, 131),
    STONE_PICKAXE(274, 1, 131),
    STONE_AXE(275, 1, 131),
    DIAMOND_SWORD(276, 1, 1561),
    DIAMOND_SPADE(277, 1, 1561),
    DIAMOND_PICKAXE(278, 1, 1561),
    DIAMOND_AXE(279, 1, 1561),
    STICK(280),
    BOWL(281),
    MUSHROOM_SOUP(282, 1),
    GOLD_SWORD(283, 1, 32),
    GOLD_SPADE(284, 1, 32),
    GOLD_PICKAXE(285, 1, 32),
    GOLD_AXE(286, 1, 32),
    STRING(287),
    FEATHER(288),
    SULPHUR(289),
    BREAD(297),
    LEATHER_HELMET(298, 1, 55),
    LEATHER_CHESTPLATE(299, 1, 80),
    LEATHER_LEGGINGS(300, 1, 75),
    LEATHER_BOOTS(301, 1, 65),
    CHAINMAIL_HELMET(302, 1, 165),
    CHAINMAIL_CHESTPLATE(303, 1, 240),
    CHAINMAIL_LEGGINGS(304, 1, 225),
    CHAINMAIL_BOOTS(305, 1, 195),
    IRON_HELMET(306, 1, 165),
    IRON_CHESTPLATE(307, 1, 240),
    IRON_LEGGINGS(308, 1, 225),
    IRON_BOOTS(309, 1, 195),
    DIAMOND_HELMET(310, 1, 363),
    DIAMOND_CHESTPLATE(311, 1, 528),
    DIAMOND_LEGGINGS(312, 1, 495),
    DIAMOND_BOOTS(313, 1, 429),
    GOLD_HELMET(314, 1, 77),
    GOLD_CHESTPLATE(315, 1, 112),
    GOLD_LEGGINGS(316, 1, 105),
    GOLD_BOOTS(317, 1, 91),
    FLINT(318),
    PORK(319),
    GRILLED_PORK(320),
    GOLDEN_APPLE(322),
    SIGN(323, 16),
    BUCKET(325, 16),
    WATER_BUCKET(326, 1),
    LAVA_BUCKET(327, 1),
    REDSTONE(331),
    SNOW_BALL(332, 16),
    LEATHER(334),
    MILK_BUCKET(335, 1),
    CLAY_BALL(337),
    PAPER(339),
    BOOK(340),
    SLIME_BALL(341),
    EGG(344, 16),
    COMPASS(345),
    FISHING_ROD(346, 1, 64),
    WATCH(347),
    GLOWSTONE_DUST(348),
    RAW_FISH(349),
    COOKED_FISH(350),
    INK_SACK(351),
    BONE(352),
    SUGAR(353),
    CAKE(354, 1),
    COOKIE(357),
    SHEARS(359, 1, 238),
    MELON(360),
    RAW_BEEF(363),
    COOKED_BEEF(364),
    RAW_CHICKEN(365),
    COOKED_CHICKEN(366),
    ROTTEN_FLESH(367),
    ENDER_PEARL(368, 16),
    BLAZE_ROD(369),
    GOLD_NUGGET(371),
    POTION(373, 1),
    GLASS_BOTTLE(374),
    SPIDER_EYE(375),
    BLAZE_POWDER(377),
    MAGMA_CREAM(378),
    EYE_OF_ENDER(381),
    EXP_BOTTLE(384),
    FIREBALL(385),
    BOOK_AND_QUILL(386, 1),
    EMERALD(388),
    ITEM_FRAME(389),
    CARROT_ITEM(391),
    BAKED_POTATO(393),
    GOLDEN_CARROT(396),
    SKULL_ITEM(397),
    NETHER_STAR(399),
    PUMPKIN_PIE(400),
    FIREWORK(401),
    ENCHANTED_BOOK(403, 1),
    REDSTONE_COMPARATOR(404),
    QUARTZ(406),
    ARMOR_STAND(416, 16),
    LEASH(420),
    NAME_TAG(421),
    COOKED_MUTTON(424),
    BANNER(425, 16);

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
    private final short durability;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int stack) {
        this(id, stack, 0);
    }

    Material(int id, int stack, int durability) {
        this.id = id;
        this.maxStack = stack;
        this.durability = (short) durability;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public short getMaxDurability() {
        return durability;
    }

    public boolean isBlock() {
        return id < 256;
    }

    /** The material of exactly this name, or null. */
    public static Material getMaterial(String name) {
        return BY_NAME.get(name);
    }

    @Deprecated
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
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
