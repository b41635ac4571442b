/*
 * Prepares players as they connect. Their state is cleared at login. On join, the user record's
 * cache and session counters are reset, the session start time and display name are stored, the
 * player may be sent to spawn, and the toolbar items are applied. A player whose user record
 * cannot be found is kicked instead.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.common.PlayerUtils;
import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class BukkitPlayerJoinListener implements Listener {

    @EventHandler
    public void on(PlayerLoginEvent event) {
        Player player = event.getPlayer();
        PlayerUtils.clear(player);
    }

    @EventHandler
    public void on(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // Kicking here stops the rest of the join steps, which all need the user record.
        if (user == null) {
            player.kickPlayer(Text.color("&4&lKitpvp error\n&cyour data could not be loaded. Please contact a server administrator."));
            return;
        }

        // The whole cache is reset first, so the session values set below are not wiped by it.
        user.resetCache();
        user.set(UserData.DISPLAYNAME, player.getName());

        user.set(UserData._CACHE_SESSION_LOGIN, System.currentTimeMillis());
        user.reset(UserData._CACHE_SESSION_KILLS);
        user.reset(UserData._CACHE_SESSION_ASSISTS);
        user.reset(UserData._CACHE_SESSION_DEATHS);
        user.reset(UserData._CACHE_SESSION_COINS);

        if (EasyKitpvp.getInstance().getGameManager().isSpawnTeleportOnJoinEnabled()) {
            PlayerUtils.delayedTeleport(player, EasyKitpvp.getInstance().getGameManager().getSpawnLocation());
        }

        PlayerUtils.clear(player);
        EasyKitpvp.getInstance().getToolbarItems().apply(player);
    }
}
