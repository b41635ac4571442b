/*
 * Keeps the in-memory list of kits and mirrors it to the kits custom config under "kits.<id>".
 * loadKits fills the list from that section. createKit captures a player's inventory as a new kit
 * whose id comes from an incremented "last" counter. saveKit rewrites a kit's settings, and
 * deleteKit removes a kit from both config and list. giveKit replaces a player's inventory, armour
 * and potion effects with a kit's contents. Lookups scan the list in order by numeric id or by
 * case-insensitive name.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Kits;
import nl.cylabex.easykitpvp.variables.Effect;
import nl.cylabex.easykitpvp.variables.Kit;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class KitManager {

    /**
     * addKit and removeKit check contains first, so by Kit's equals the list holds each kit at
     * most once.
     */
    private List<Kit> kits = new ArrayList<>();
    private HashMap<String, Kit> defaultkit = new HashMap<>();

    public KitManager() {
        defaultkit.put("DEFAULT", getKitByname(Kits.getCustomConfig().getString("defaultkit")));
    }

    public List<Kit> getKits() {
        return this.kits;
    }

    /**
     * This contains check is the only guard against duplicates when loadKits runs more than once.
     */
    public void addKit(Kit value) {
        if (!this.kits.contains(value)) this.kits.add(value);
    }

    public void removeKit(Kit value) {
        if (this.kits.contains(value)) this.kits.remove(value);
    }

    /**
     * Returns the first kit with this id, or null when none matches. giveKit relies on that null
     * to do nothing for unknown ids.
     */
    public Kit getKitById(int value) {
        for (Kit kit : this.kits) {
            if (kit.getId() == value) return kit;
        }
        return null;
    }

    /**
     * Names compare case-insensitively, so "Archer" finds a kit stored as "archer". A null
     * argument never matches, because equalsIgnoreCase(null) is false.
     */
    public Kit getKitByname(String value) {
        for (Kit kit : this.kits) {
            if (kit.getName().equalsIgnoreCase(value)) return kit;
        }
        return null;
    }

    /**
     * Does nothing when a kit with this name exists in any letter case. Every inventory position
     * is copied, empty ones included, so a list index equals the inventory slot index; giveKit
     * relies on this when it calls setItem(i, ...).
     */
    public void createKit(String name, int cost, PlayerInventory inv) {
        if (getKitByname(name) == null) {
            List<ItemStack> itemStackArrayList = new ArrayList<>();
            itemStackArrayList.clear();
            for (ItemStack itemStack : inv.getContents()) {
                itemStackArrayList.add(itemStack);
            }
            ItemStack helmet = inv.getHelmet();
            ItemStack chestplate = inv.getChestplate();
            ItemStack leggings = inv.getLeggings();
            ItemStack boots = inv.getBoots();
            List<Effect> effects = new ArrayList<>();
            // The new id is "last" + 1, and the sell price is cost / 2 in integer division: cost
            // 25 gives sell 12. The kit starts with a diamond sword icon, a placeholder
            // description, no effects, and both flags false.
            Kit kit = new Kit(Kits.getCustomConfig().getInt("last") + 1, name, Material.DIAMOND_SWORD, "&7Default description", effects, false, false, cost, (cost / 2), helmet, chestplate, leggings, boots, itemStackArrayList);
            addKit(kit);
            // "last" is raised only after the kit is built and added, so the next created kit gets
            // the following id.
            Kits.getCustomConfig().set("last", Kits.getCustomConfig().getInt("last") + 1);
            Kits.getCustomConfig().set("kits." + kit.getId() + ".name", kit.getName());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".description", kit.getDescription());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".permission", kit.requiredPermissions());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".default", kit.isDefaultkit());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".icon", kit.getIcon().toString());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".cost", kit.getCost());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".sell", kit.getSell());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".helmet", kit.getHelmet());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".chestplate", kit.getChestplate());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".leggings", kit.getLeggings());
            Kits.getCustomConfig().set("kits." + kit.getId() + ".boots", kit.getBoots());
            // No "effects" key is written here. loadKits treats a missing key as no effects, and
            // saveKit writes the key later.
            Kits.getCustomConfig().set("kits." + kit.getId() + ".items", kit.getItems());
            Kits.saveCustomConfig();
        }
    }

    /**
     * The whole "kits.<id>" section is removed and saved before the list entry goes. "last" is not
     * lowered, so the ids of deleted kits are not handed out again by createKit.
     */
    public void deleteKit(String name) {
        if (getKitByname(name) != null) {
            Kit kit = getKitByname(name);
            Kits.getCustomConfig().set("kits." + kit.getId(), null);
            Kits.saveCustomConfig();
            removeKit(kit);
        }
     }

    public void loadKits() {
        if (!Kits.getCustomConfig().getString("kits").equalsIgnoreCase("")) {
          // Each key under "kits" must be a whole number, because Integer.parseInt throws on any
          // other key and stops the loop.
          for (String key : Kits.getCustomConfig().getConfigurationSection("kits").getKeys(false)) {
             int id = Integer.parseInt(key);
             String name = Kits.getCustomConfig().getString("kits." + id + ".name");
             String description = Kits.getCustomConfig().getString("kits." + id + ".description");
             Material icon = null;
             // An icon name that Material.getMaterial cannot resolve becomes a barrier, so a bad
             // entry still loads.
             if (Material.getMaterial(Kits.getCustomConfig().getString("kits." + id + ".icon")) != null) {
                 icon = Material.getMaterial(Kits.getCustomConfig().getString("kits." + id + ".icon"));
             } else {
                 icon = Material.BARRIER;
             }
             List<Effect> effects = new ArrayList<>();
             // Effects are parsed only when the key exists and does not read back as "[]". This
             // covers kits from createKit, which have no key, and kits saved by saveKit with an
             // empty list.
             if ((Kits.getCustomConfig().getString("kits." + id + ".effects") != null) && (!Kits.getCustomConfig().getString("kits." + id + ".effects").equalsIgnoreCase("[]"))) {
              for (String s : Kits.getCustomConfig().getStringList("kits." + id + ".effects")) {
                  effects.add(Effect.fromString(s));
                }
            }
            boolean permission = Kits.getCustomConfig().getBoolean("kits." + id + ".permission");
            boolean defaultkit = Kits.getCustomConfig().getBoolean("kits." + id + ".default");
            int cost = Kits.getCustomConfig().getInt("kits." + id + ".cost");
            int sell = Kits.getCustomConfig().getInt("kits." + id + ".sell");
            ItemStack helmet = Kits.getCustomConfig().getItemStack("kits." + id + ".helmet");
            ItemStack chestplate = Kits.getCustomConfig().getItemStack("kits." + id + ".chestplate");
            ItemStack leggings = Kits.getCustomConfig().getItemStack("kits." + id + ".leggings");
            ItemStack boots = Kits.getCustomConfig().getItemStack("kits." + id + ".boots");
            // The stored list is cast unchecked, so whatever the YAML holds at "items" becomes the
            // kit's item list, keeping the slot order createKit saved.
            List<ItemStack> items = (List<ItemStack>) Kits.getCustomConfig().get("kits." + id + ".items");
            Kit kit = new Kit(id, name, icon, description, effects, permission, defaultkit, cost, sell, helmet, chestplate, leggings, boots, items);
            addKit(kit);
          }
        }
    }

    /**
     * Clearing the inventory and armour first means nothing from the previous loadout survives.
     * Kit items are then placed by index, followed by the four armour pieces.
     */
    public void giveKit(Player player, int id) {
          Kit kit = getKitById(id);
          if (kit != null) {
            player.getInventory().clear();
            player.getInventory().setArmorContents(null);
            for (int i = 0; i < kit.getItems().size(); i++) {
              player.getInventory().setItem(i, kit.getItems().get(i));
            }
            player.getInventory().setHelmet(kit.getHelmet());
            player.getInventory().setChestplate(kit.getChestplate());
            player.getInventory().setLeggings(kit.getLeggings());
            player.getInventory().setBoots(kit.getBoots());
            // Existing potion effects are removed before the kit's effects are added, so effects
            // from an earlier kit do not stack.
            Main.getInstance().getUtilities().removePotioneffects(player);
            if (!kit.getEffects().isEmpty()) {
              for (Effect effect : kit.getEffects()) {
                  if (effect.isPermanent()) {
                      // Configured amplifiers are 1-based and the potion API is 0-based, so
                      // amplifier 2 becomes 1 (level II). Permanent effects use 80000000 ticks,
                      // which is about 46 days at 20 ticks a second.
                      player.addPotionEffect(new PotionEffect(effect.getEffect(), 80000000, (effect.getAmplifier() - 1)));
                  }else {
                      // Seconds are turned into ticks at 20 a second: 30 seconds gives 600 ticks.
                      player.addPotionEffect(new PotionEffect(effect.getEffect(), (effect.getSeconds() * 20), (effect.getAmplifier() - 1)));
                  }
              }
            }
        }
    }

    /**
     * Rewrites the name, description, effects, flags, icon and prices only. Armour and items are
     * not written, so changes to them in memory are not persisted by this method.
     */
    public void saveKit(Kit kit) {
        Kits.getCustomConfig().set("kits." + kit.getId() + ".name", kit.getName());
        Kits.getCustomConfig().set("kits." + kit.getId() + ".description", kit.getDescription());
        // An empty effect list is still written as an empty list, which loadKits reads back as no
        // effects.
        ArrayList<String> effects = new ArrayList<>();
        if (!kit.getEffects().isEmpty()) {
          for (Effect effect : kit.getEffects()) {
              effects.add(Effect.toString(effect));
          }
        }
        Kits.getCustomConfig().set("kits." + kit.getId() + ".effects", effects);
        Kits.getCustomConfig().set("kits." + kit.getId() + ".permission", kit.requiredPermissions());
        Kits.getCustomConfig().set("kits." + kit.getId() + ".default", kit.isDefaultkit());
        Kits.getCustomConfig().set("kits." + kit.getId() + ".icon", kit.getIcon().toString());
        Kits.getCustomConfig().set("kits." + kit.getId() + ".cost", kit.getCost());
        Kits.getCustomConfig().set("kits." + kit.getId() + ".sell", kit.getSell());
        Kits.saveCustomConfig();
     }

}
