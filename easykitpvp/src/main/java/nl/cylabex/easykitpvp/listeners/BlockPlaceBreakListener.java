/*
 * Blocks world edits (placing and breaking blocks, emptying and filling buckets) for players who
 * are in a fight. When the global build-mode setting is on, it also blocks them for every player
 * whose cached build-mode flag is false. The four handlers run the same two checks in the same
 * order. The fighting check cancels and returns first, so being in build mode never lets a
 * fighting player edit. An event that another handler has already cancelled is left untouched.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;

/**
 * Holds no state; each handler reads the player's fight status from the game manager and the
 * build-mode flag from their user record.
 */
public class BlockPlaceBreakListener implements Listener {

    @EventHandler
    public void on(BlockPlaceEvent event) {
        // Returns early so an event cancelled by another listener is not processed any further.
        if (event.isCancelled()) {
            return;
        }

        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        if (EasyKitpvp.getInstance().getGameManager().isFighting(player)) {
            // fighting players cannot place blocks
            event.setCancelled(true);
            return;
        }

        // With the setting off, nothing is blocked here for players who are not fighting. With it
        // on, only a flag equal to false cancels, so the edit goes through once build mode is
        // switched on for that user.
        if (Setting.GLOBAL_USE_BUILD_MODE.getBoolean() && user.get(UserData._CACHE_BUILDMODE).equals(false)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void on(BlockBreakEvent event) {
        if (event.isCancelled()) {
            return;
        }

        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        if (EasyKitpvp.getInstance().getGameManager().isFighting(player)) {
            // fighting players cannot break blocks
            event.setCancelled(true);
            return;
        }

        if (Setting.GLOBAL_USE_BUILD_MODE.getBoolean() && user.get(UserData._CACHE_BUILDMODE).equals(false)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void on(PlayerBucketEmptyEvent event) {
        if (event.isCancelled()) {
            return;
        }

        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        if (EasyKitpvp.getInstance().getGameManager().isFighting(player)) {
            // fighting players cannot empty buckets
            event.setCancelled(true);
            return;
        }

        if (Setting.GLOBAL_USE_BUILD_MODE.getBoolean() && user.get(UserData._CACHE_BUILDMODE).equals(false)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void on(PlayerBucketFillEvent event) {
        if (event.isCancelled()) {
            return;
        }

        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        if (EasyKitpvp.getInstance().getGameManager().isFighting(player)) {
            // fighting players cannot fill buckets
            event.setCancelled(true);
            return;
        }

        if (Setting.GLOBAL_USE_BUILD_MODE.getBoolean() && user.get(UserData._CACHE_BUILDMODE).equals(false)) {
            event.setCancelled(true);
        }
    }
}
