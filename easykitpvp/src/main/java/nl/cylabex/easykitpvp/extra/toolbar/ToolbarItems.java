/*
 * Builds the four toolbar items (kit selector, profile, shop, kit unlocker) from the items
 * configuration and places them into a player's inventory. The constructor registers defaults and
 * saves them to the file, and load then creates fresh ToolbarItem objects from the configuration.
 * reload re-reads the file from disk first. apply must only be called after load, because the four
 * fields stay null until then.
 */
package nl.cylabex.easykitpvp.extra.toolbar;

import java.util.Collections;

import lombok.Getter;

import nl.cylabex.easykitpvp.EasyKitpvp;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ToolbarItems {

    /**
     * Replaced by new objects on every load, so references held elsewhere keep the old values.
     */
    @Getter private ToolbarItem kitSelector, profile, shop, kitUnlocker;

    public ToolbarItems() {

        FileConfiguration config = EasyKitpvp.getInstance().getItemsConfig().getConfiguration();
        // With copyDefaults on, the save below writes every missing key to disk while values
        // already in the file stay as they are.
        config.options().copyDefaults(true);

        config.addDefault("items.kit-selector.enabled", true);
        // Slots are inventory indexes; the defaults 0, 1, 4 and 8 spread the items across the
        // hotbar.
        config.addDefault("items.kit-selector.slot", 0);
        config.addDefault("items.kit-selector.item", "COMPASS");
        config.addDefault("items.kit-selector.name", "&aKit selector&7 (Right click)");
        config.addDefault("items.kit-selector.lore", Collections.singletonList("&7Click here to open the kit selector!"));

        config.addDefault("items.profile.enabled", true);
        config.addDefault("items.profile.slot", 1);
        config.addDefault("items.profile.item", "NETHER_STAR");
        config.addDefault("items.profile.name", "&aProfile&7 (Right click)");
        config.addDefault("items.profile.lore", Collections.singletonList("&7Click here to open your profile!"));

        config.addDefault("items.shop.enabled", true);
        config.addDefault("items.shop.slot", 4);
        config.addDefault("items.shop.item", "EMERALD");
        config.addDefault("items.shop.name", "&aShop&7 (Right click)");
        config.addDefault("items.shop.lore", Collections.singletonList("&7Click here to open the shop!"));

        config.addDefault("items.kit-unlocker.enabled", true);
        config.addDefault("items.kit-unlocker.slot", 8);
        config.addDefault("items.kit-unlocker.item", "CHEST");
        config.addDefault("items.kit-unlocker.name", "&aKit unlocker&7 (Right click)");
        config.addDefault("items.kit-unlocker.lore", Collections.singletonList("&7Click here to open the kit unlocker!"));

        try {
            config.save(EasyKitpvp.getInstance().getItemsConfig().getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void load() {
        FileConfiguration config = EasyKitpvp.getInstance().getItemsConfig().getConfiguration();

        this.kitSelector = new ToolbarItem("kit-selector").load(config);
        this.profile = new ToolbarItem("profile").load(config);
        this.shop = new ToolbarItem("shop").load(config);
        this.kitUnlocker = new ToolbarItem("kit-unlocker").load(config);
    }

    public void reload() {

        try {
            FileConfiguration config = EasyKitpvp.getInstance().getItemsConfig().getConfiguration();
            config.load(EasyKitpvp.getInstance().getItemsConfig().getFile());

            load();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Items are placed in this order, so if two enabled items share a slot the later one, e.g. the
     * kit unlocker, overwrites the earlier one. A disabled item leaves its slot as it was.
     */
    public void apply(Player player) {

        if (kitSelector.isEnabled()) {
            player.getInventory().setItem(kitSelector.getSlot(), kitSelector.getItemstack());
        }
        if (profile.isEnabled()) {
            player.getInventory().setItem(profile.getSlot(), profile.getItemstack());
        }
        if (shop.isEnabled()) {
            player.getInventory().setItem(shop.getSlot(), shop.getItemstack());
        }
        if (kitUnlocker.isEnabled()) {
            player.getInventory().setItem(kitUnlocker.getSlot(), kitUnlocker.getItemstack());
        }
    }
}
