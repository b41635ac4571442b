/*
 * Registers every listener the plugin uses with Bukkit's plugin manager, tied to the given plugin.
 * Listeners from this package and the announce package come first, then those from the custom
 * package. BukkitPlayerFoodChangeListener and BukkitPlayerMoveListener have no import, so they are
 * in this same package.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.listeners.announce.BukkitPlayerDamageRegister;
import nl.cylabex.easykitpvp.listeners.announce.PlayerInteractWithItemCaller;
import nl.cylabex.easykitpvp.listeners.custom.BukkitPlayerInteractItemListener;
import nl.cylabex.easykitpvp.listeners.custom.PlayerBuyKitListener;
import nl.cylabex.easykitpvp.listeners.custom.PlayerDataChangeListener;
import nl.cylabex.easykitpvp.listeners.custom.PlayerSelectKitListener;
import nl.cylabex.easykitpvp.listeners.custom.PlayerSellKitListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Listeners {

    /**
     * Each call creates and registers fresh listener instances, so calling it more than once would
     * register each handler again and run it twice per event. It needs a plugin that is enabled,
     * since Bukkit refuses to register events for a disabled plugin.
     */
    public static void register(JavaPlugin plugin) {
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new PlayerInteractWithItemCaller(), plugin);
        pm.registerEvents(new BukkitPlayerDamageRegister(), plugin);
        pm.registerEvents(new BukkitPlayerJoinListener(), plugin);
        pm.registerEvents(new BukkitPlayerDeathListener(), plugin);
        pm.registerEvents(new BukkitPlayerRespawnListener(), plugin);
        pm.registerEvents(new BukkitPlayerFoodChangeListener(), plugin);
        pm.registerEvents(new BukkitPlayerMoveListener(), plugin);
        pm.registerEvents(new BukkitPlayerDropItemListener(), plugin);
        pm.registerEvents(new BukkitPlayerQuitListener(), plugin);
        pm.registerEvents(new BukkitPlayerChatListener(), plugin);
        pm.registerEvents(new BlockPlaceBreakListener(), plugin);

        pm.registerEvents(new BukkitPlayerInteractItemListener(), plugin);
        pm.registerEvents(new PlayerDataChangeListener(), plugin);
        pm.registerEvents(new PlayerBuyKitListener(), plugin);
        pm.registerEvents(new PlayerSellKitListener(), plugin);
        pm.registerEvents(new PlayerSelectKitListener(), plugin);
    }
}
