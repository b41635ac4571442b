package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Launchpads: a player on a pressure plate is thrown forward, in the direction they look, and up.
 */
public class BukkitPlayerMoveListener implements Listener {

    /**
     * Cancelled moves are skipped, so a move that was blocked does not launch the player.
     */
    @EventHandler(ignoreCancelled = true)
    public void on(PlayerMoveEvent event) {
        if (!Setting.LAUNCHPADS_ENABLED.getBoolean()) return;

        Player player = event.getPlayer();
        Location to = event.getTo();

        // A pressure plate fills the block the player's feet are in, not the block below.
        Material type = to.getBlock().getType();
        if (type != Material.STONE_PLATE && type != Material.WOOD_PLATE
                && type != Material.GOLD_PLATE && type != Material.IRON_PLATE) return;

        // With this setting on, only players in the fighting set are launched.
        if (Setting.LAUNCHPADS_ONLY_WHEN_KIT_SELECTED.getBoolean()
                && !EasyKitpvp.getInstance().getGameManager().isFighting(player)) return;

        // The strength scales the look direction; the lift is set apart, so looking down still
        // launches upwards.
        player.setVelocity(to.getDirection().multiply(Setting.LAUNCHPADS_STRENGTH.getInteger()).setY(1.0D));
    }
}
