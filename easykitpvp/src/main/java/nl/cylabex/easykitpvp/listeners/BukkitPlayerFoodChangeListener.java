/*
 * Handles food level changes for players only; any other entity, and any change while the hunger
 * setting is on, passes through untouched.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Keeps player hunger full while the hunger setting is off.
 */
public class BukkitPlayerFoodChangeListener implements Listener {

    @EventHandler
    public void on(FoodLevelChangeEvent e) {
        if(e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if(!Setting.PLAYER_HUNGER.getBoolean()) {
                // Cancelling alone would freeze a low food level where it is, so the level is
                // first raised to full.
                p.setFoodLevel(20);
                e.setCancelled(true);
            }
        }
    }
}
