package nl.cylabex.easykitpvp.util.common;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.EasyKitpvp;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class PlayerUtils {

    /**
     * Leaves the player as a new arrival: no open menu, empty inventory and armour, no potion
     * effects, full health and food, and no longer counted as fighting.
     */
    public static void clear(Player player) {
        // Closing first also ends any of this plugin's menus the player has open.
        player.closeInventory();
        player.getInventory().clear();
        // The player inventory's clear only covers the 36 storage slots, not the armour.
        player.getInventory().setArmorContents(new ItemStack[4]);
        // Iterates over a copy, since each removal changes the player's effects.
        for (PotionEffect effect : new ArrayList<>(player.getActivePotionEffects())) {
            player.removePotionEffect(effect.getType());
        }
        // Uses the player's maximum rather than a fixed 20, so a raised maximum is filled as well.
        player.setHealth(player.getMaxHealth());
        // 20 is a full food bar.
        player.setFoodLevel(20);
        EasyKitpvp.getInstance().getGameManager().getFighting().remove(player.getUniqueId());
    }

    /**
     * A null location (no spawn set) leaves the player where they are.
     */
    public static void teleport(Player player, Location location) {
        if (location == null) return;
        player.teleport(location);
    }

    /**
     * Teleports a few ticks later, after the server has finished placing a joining player. A null
     * location does nothing.
     */
    public static void delayedTeleport(Player player, Location location) {
        if (location == null) return;
        // 5 ticks is about a quarter of a second at 20 ticks per second.
        Bukkit.getScheduler().scheduleSyncDelayedTask(EasyKitpvp.getInstance(), () -> player.teleport(location), 5L);
    }

}
