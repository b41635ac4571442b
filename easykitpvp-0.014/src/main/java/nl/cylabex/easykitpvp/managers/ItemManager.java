/*
 * Builds the three configured hotbar item definitions from the "items" section of the custom
 * config and keeps them for the rest of the plugin. loadItems has to run before the getters are
 * used, since the fields stay null until then. Each load method resolves a material, name and
 * description, falling back to a barrier item with an error label, then reads its slot numbers.
 * The built stack and slots are wrapped in the nested Kitpvp_item holder.
 */
package nl.cylabex.easykitpvp.managers;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Config;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemManager {

    /**
     * How it works.
     *
     * - The player will have 3 essential items.
     *      This is loaded with data from the config.yml
     * - Each item will display the configured material
     * - Each item will display the configured name
     * - Each item will display the configured description
     *
     * - Each item will be displayed in its configured slot (1 when invalid)
     *      This is customizeable in config.yml under items
     */

    private Kitpvp_item selector, shop, unlocker;

    /**
     * Each call builds new Kitpvp_item objects and replaces the fields, so after a config reload,
     * callers holding an old reference still see the old stacks and slots.
     */
    public void loadItems() {
        loadSelector();
        loadShop();
        loadUnlocker();
    }

    private void loadSelector() {
        ItemStack item;
        // The configured name is resolved with Material.getMaterial. When nothing matches, a
        // barrier item labelled ERROR1 is built instead, so the slot is still filled and the error
        // is visible in game.
        if (Material.getMaterial(Config.getCustomConfig().getString("items." + "kitselector" + ".item")) != null) {
            item = Main.getInstance().getUtilities().createItemStack(Material.getMaterial(Config.getCustomConfig().getString("items." + "kitselector" + ".item")),
                    Config.getCustomConfig().getString("items." + "kitselector" + ".name"),
                    Config.getCustomConfig().getString("items." + "kitselector" + ".description"));
        }else
            item = Main.getInstance().getUtilities().createItemStack(Material.BARRIER, "&4&lERROR1", "&7Edit the config.yml/items to fix this issue");
        // Slots are hotbar positions from 1 to 9. A value is kept only if isInt accepts the raw
        // string and it falls in that range: 0, 10 or "abc" all become 1, while 5 stays 5.
        Integer slot_normal, slot_nounlocker;
        if (Main.getInstance().getUtilities().isInt(Config.getCustomConfig().getString("items." + "kitselector" + ".slot" + ".normal"))){
            Integer slot = Config.getCustomConfig().getInt("items." + "kitselector" + ".slot" + ".normal");
            if (!(slot >= 1 && slot <= 9)) {
                slot_normal = 1;
            }else {
                slot_normal = slot;
            }
        }else {
            slot_normal = 1;
        }
        // The nounlocker slot is checked on its own with the same rule, so a bad value here does
        // not affect the normal slot.
        if (Main.getInstance().getUtilities().isInt(Config.getCustomConfig().getString("items." + "kitselector" + ".slot" + ".nounlocker"))){
            Integer slot = Config.getCustomConfig().getInt("items." + "kitselector" + ".slot" + ".nounlocker");
            if (!(slot >= 1 && slot <= 9)) {
                slot_nounlocker = 1;
            }else {
                slot_nounlocker = slot;
            }
        }else {
            slot_nounlocker = 1;
        }
        selector = new Kitpvp_item(item, slot_normal, slot_nounlocker);
    }

    private void loadShop() {
        ItemStack item;
        if (Material.getMaterial(Config.getCustomConfig().getString("items." + "kitshop" + ".item")) != null) {
            item = Main.getInstance().getUtilities().createItemStack(Material.getMaterial(Config.getCustomConfig().getString("items." + "kitshop" + ".item")),
                    Config.getCustomConfig().getString("items." + "kitshop" + ".name"),
                    Config.getCustomConfig().getString("items." + "kitshop" + ".description"));
        }else
            item = Main.getInstance().getUtilities().createItemStack(Material.BARRIER, "&4&lERROR2", "&7Edit the config.yml/items to fix this issue");
        Integer slot_normal, slot_nounlocker;
        if (Main.getInstance().getUtilities().isInt(Config.getCustomConfig().getString("items." + "kitshop" + ".slot" + ".normal"))){
            Integer slot = Config.getCustomConfig().getInt("items." + "kitshop" + ".slot" + ".normal");
            if (!(slot >= 1 && slot <= 9)) {
                slot_normal = 1;
            }else {
                slot_normal = slot;
            }
        }else {
            slot_normal = 1;
        }
        if (Main.getInstance().getUtilities().isInt(Config.getCustomConfig().getString("items." + "kitshop" + ".slot" + ".nounlocker"))){
            Integer slot = Config.getCustomConfig().getInt("items." + "kitshop" + ".slot" + ".nounlocker");
            if (!(slot >= 1 && slot <= 9)) {
                slot_nounlocker = 1;
            }else {
                slot_nounlocker = slot;
            }
        }else {
            slot_nounlocker = 1;
        }
        shop = new Kitpvp_item(item, slot_normal, slot_nounlocker);
    }

    /**
     * Unlike the other two items, this one reads a single "slot" key with no normal/nounlocker
     * children.
     */
    private void loadUnlocker() {
        ItemStack item;
        if (Material.getMaterial(Config.getCustomConfig().getString("items." + "kitunlocker" + ".item")) != null) {
            item = Main.getInstance().getUtilities().createItemStack(Material.getMaterial(Config.getCustomConfig().getString("items." + "kitunlocker" + ".item")),
                    Config.getCustomConfig().getString("items." + "kitunlocker" + ".name"),
                    Config.getCustomConfig().getString("items." + "kitunlocker" + ".description"));
        }else
            item = Main.getInstance().getUtilities().createItemStack(Material.BARRIER, "&4&lERROR3", "&7Edit the config.yml/items to fix this issue");
        Integer slot_normal;
        if (Main.getInstance().getUtilities().isInt(Config.getCustomConfig().getString("items." + "kitunlocker" + ".slot"))){
            Integer slot = Config.getCustomConfig().getInt("items." + "kitunlocker" + ".slot");
            if (!(slot >= 1 && slot <= 9)) {
                slot_normal = 1;
            }else {
                slot_normal = slot;
            }
        }else {
            slot_normal = 1;
        }
        // The second slot is fixed at 12 rather than read from config, so it is not held to the
        // 1..9 range applied to every other slot.
        unlocker = new Kitpvp_item(item, slot_normal, 12);
    }

    public Kitpvp_item getSelector() {
        return selector;
    }

    public Kitpvp_item getShop() {
        return shop;
    }

    public Kitpvp_item getUnlocker() {
        return unlocker;
    }

    /**
     * Pairs a stack with two slot numbers. All fields are set only in the constructor and have no
     * setters. getStack hands out the held ItemStack reference itself, so changing it changes the
     * stored item.
     */
    public static class Kitpvp_item {

        private ItemStack stack;
        /**
         * Which of the two slots applies is decided by the callers of the getters, not here.
         */
        private int slot_normal, slot_nounlocker;

        public Kitpvp_item(ItemStack stack, int slot_normal, int slot_nounlocker) {
            this.stack = stack;
            this.slot_normal = slot_normal;
            this.slot_nounlocker = slot_nounlocker;
        }

        public ItemStack getStack() {
            return stack;
        }

        public int getSlot_normal() {
            return slot_normal;
        }

        public int getSlot_nounlocker() {
            return slot_nounlocker;
        }
    }

}
