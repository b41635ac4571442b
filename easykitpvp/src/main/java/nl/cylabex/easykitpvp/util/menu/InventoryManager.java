package nl.cylabex.easykitpvp.util.menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the menu each player has open, routes clicks to the clicked slot's item and runs every
 * open menu's update() once a tick.
 */
public class InventoryManager implements Listener {

    private final JavaPlugin plugin;
    private final HashMap<UUID, OpenMenu> menus = new HashMap<>();

    public InventoryManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void init() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
        // Starts one tick after init and repeats every tick. Bukkit runs these tasks on the main
        // thread, as it does the event handlers.
        Bukkit.getScheduler().runTaskTimer(plugin, this::update, 1L, 1L);
    }

    void setOpen(Player player, SmartInventory inventory, InventoryContents contents) {
        menus.put(player.getUniqueId(), new OpenMenu(player, inventory, contents));
    }

    void remove(Player player) {
        menus.remove(player.getUniqueId());
    }

    private void update() {
        // A copy, because an update may open or close menus.
        for (OpenMenu menu : new ArrayList<>(menus.values())) {
            // Skips a menu that an earlier update in this same loop replaced or closed. The copy
            // still holds it, but it is no longer the player's current menu.
            if (menus.get(menu.player.getUniqueId()) != menu) continue;

            User user = EasyKitpvp.getInstance().getUserManager().getUser(menu.player);
            menu.inventory.getProvider().update(menu.player, user, menu.contents);
        }
    }

    // The menu only counts while its own inventory is the one on screen.
    private OpenMenu getMenu(Player player, Inventory inventory) {
        OpenMenu menu = menus.get(player.getUniqueId());
        return menu != null && menu.contents.getInventory().equals(inventory) ? menu : null;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        OpenMenu menu = getMenu((Player) event.getWhoClicked(), event.getInventory());
        if (menu == null) return;

        // Clicks in the player's own inventory below the menu are cancelled too, so nothing moves
        // in or out of a menu.
        event.setCancelled(true);

        int slot = event.getRawSlot();
        // Raw slots at or past the menu's size are in the player's own inventory. Negative ones
        // are clicks outside the window. Neither reaches a menu item.
        if (slot >= 0 && slot < menu.contents.getInventory().getSize()) {
            menu.contents.get(new SlotPos(slot)).ifPresent(item -> item.run(event));
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        if (!(event.getPlayer() instanceof Player)) return;
        Player player = (Player) event.getPlayer();
        OpenMenu menu = getMenu(player, event.getInventory());
        if (menu == null) return;

        if (menu.inventory.isCloseable()) {
            // A closeable menu is dropped at once, so update() stops running for it.
            menus.remove(player.getUniqueId());
            return;
        }

        // Not closeable: shown again next tick, unless another menu was opened or the player left.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            if (player.isOnline() && menus.get(player.getUniqueId()) == menu) {
                player.openInventory(menu.contents.getInventory());
            }
        }, 1L);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Dropped on quit, so update() stops calling the provider for a player who is gone.
        menus.remove(event.getPlayer().getUniqueId());
    }

    /**
     * One player's open menu: the definition it came from and the contents built for that player.
     */
    private static class OpenMenu {

        private final Player player;
        private final SmartInventory inventory;
        private final InventoryContents contents;

        private OpenMenu(Player player, SmartInventory inventory, InventoryContents contents) {
            this.player = player;
            this.inventory = inventory;
            this.contents = contents;
        }
    }
}
