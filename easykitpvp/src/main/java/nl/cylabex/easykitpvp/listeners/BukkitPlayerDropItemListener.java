/*
 * Cancels item drops when the drop setting is off, except for players whose cached build-mode flag
 * is true, who may still drop items.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class BukkitPlayerDropItemListener implements Listener {

    @EventHandler
    public void on(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // With the setting on, every drop is allowed whatever the build-mode flag.
        if (!Setting.PLAYER_DROP_ITEMS.getBoolean() && user.get(UserData._CACHE_BUILDMODE).equals(false)) {
            event.setCancelled(true);
        }
    }
}
