/*
 * Turns four Bukkit events (block interaction, block placing, item dropping and inventory
 * clicking) into one PlayerInteractWithItemEvent and fires it through the plugin manager. That
 * event carries the player, their User, the original event and the item concerned. Each handler
 * first skips items that are null, AIR or have no item meta, so plain stacks are ignored. After
 * the custom event has run, its cancellation is copied back onto the original event, which lets
 * one listener block any of the four actions for a given item.
 */
package nl.cylabex.easykitpvp.listeners.announce;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.listeners.event.PlayerInteractWithItemEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractWithItemCaller implements Listener {

    /**
     * HIGHEST priority runs after the lower-priority handlers of the same event, so the item event
     * is fired late and its cancellation is applied late as well.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // PHYSICAL actions come from stepping on pressure plates and similar, not from using the
        // held item, so they never reach the item event.
        if(event.getAction() == Action.PHYSICAL) return;

        // Only items with meta, and soup (a plain stack in kits), are forwarded; other plain
        // stacks and empty hands are ignored.
        if(player.getItemInHand() == null) return;
        if(!player.getItemInHand().hasItemMeta() && player.getItemInHand().getType() != Material.MUSHROOM_SOUP) return;
        // Catches a hand that holds an AIR stack rather than null.
        if(player.getItemInHand().getType().equals(Material.AIR)) return;

        PlayerInteractWithItemEvent itemEvent = new PlayerInteractWithItemEvent(player, user, event,
                player.getItemInHand());
        Bukkit.getPluginManager().callEvent(itemEvent);

        // Only cancellation flows back; an uncancelled item event leaves the original event as it
        // was, including a cancellation set earlier by another handler.
        if(itemEvent.isCancelled()) event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        if(player.getItemInHand() == null) return;
        // There is no soup exception here, so only items with meta are forwarded for block
        // placement.
        if(!player.getItemInHand().hasItemMeta()) return;
        if(player.getItemInHand().getType().equals(Material.AIR)) return;

        PlayerInteractWithItemEvent itemEvent = new PlayerInteractWithItemEvent(player, user, event,
                player.getItemInHand());
        Bukkit.getPluginManager().callEvent(itemEvent);

        if(itemEvent.isCancelled()) event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // Uses the stack of the dropped item entity rather than the hand.
        if(event.getItemDrop().getItemStack() == null) return;
        if(!event.getItemDrop().getItemStack().hasItemMeta()) return;
        if(event.getItemDrop().getItemStack().getType().equals(Material.AIR)) return;

        PlayerInteractWithItemEvent itemEvent = new PlayerInteractWithItemEvent(player, user, event,
                event.getItemDrop().getItemStack());
        Bukkit.getPluginManager().callEvent(itemEvent);

        if(itemEvent.isCancelled()) event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(InventoryClickEvent event) {
        // getWhoClicked gives a HumanEntity, which is cast to Player here.
        Player player = (Player) event.getWhoClicked();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // getCurrentItem is the stack in the clicked slot, not the one on the cursor.
        if(event.getCurrentItem() == null) return;
        if(!event.getCurrentItem().hasItemMeta()) return;
        if(event.getCurrentItem().getType().equals(Material.AIR)) return;

        PlayerInteractWithItemEvent itemEvent = new PlayerInteractWithItemEvent(player, user, event,
                event.getCurrentItem());
        Bukkit.getPluginManager().callEvent(itemEvent);

        if(itemEvent.isCancelled()) event.setCancelled(true);
    }

}
