/*
 * Handles the combined item event in two stages. First the item is compared with the four
 * configured toolbar items. A match runs the matching menu command and cancels the event, so the
 * original click, placement, drop or inventory move is undone, and the method returns so at most
 * one command runs. Otherwise a right-clicked mushroom soup heals a fighting player. The soup is
 * then removed either by clearing its slot one tick later or by turning the held stack into a
 * bowl, depending on a setting.
 */
package nl.cylabex.easykitpvp.listeners.custom;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.command.other.KitSelectorCommand;
import nl.cylabex.easykitpvp.command.other.KitUnlockerCommand;
import nl.cylabex.easykitpvp.command.other.ProfileCommand;
import nl.cylabex.easykitpvp.command.other.ShopCommand;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.listeners.event.PlayerInteractWithItemEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BukkitPlayerInteractItemListener implements Listener {

    @EventHandler
    public void on(PlayerInteractWithItemEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // ItemStack.equals also compares the amount, so only a stack with the same type, meta and
        // amount as the configured toolbar item matches.
        if(item.equals(EasyKitpvp.getInstance().getToolbarItems().getKitSelector().getItemstack())) {
            new KitSelectorCommand().run(player);
            event.setCancelled(true);
            return;
        }

        if(item.equals(EasyKitpvp.getInstance().getToolbarItems().getProfile().getItemstack())) {
            new ProfileCommand().run(player);
            event.setCancelled(true);
            return;
        }

        if(item.equals(EasyKitpvp.getInstance().getToolbarItems().getShop().getItemstack())) {
            new ShopCommand().run(player);
            event.setCancelled(true);
            return;
        }

        if(item.equals(EasyKitpvp.getInstance().getToolbarItems().getKitUnlocker().getItemstack())) {
            new KitUnlockerCommand().run(player);
            event.setCancelled(true);
            return;
        }

        if(item.getType().equals(Material.MUSHROOM_SOUP)) {
            // Soup reached through block placing, dropping or inventory clicks stops here, and the
            // event stays uncancelled.
            if(!(event.getEvent() instanceof PlayerInteractEvent)) return;
            // At full health the soup is not eaten and nothing changes.
            if(player.getHealth() == player.getMaxHealth()) return;

            Action action = ((PlayerInteractEvent) event.getEvent()).getAction();
            if(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
                if(!EasyKitpvp.getInstance().getGameManager().isFighting(player)) {
                    // Outside a fight the soup is kept and only an error message is sent.
                    player.sendMessage(Message.ERROR_SOUP_ONLY_IN_ARENA.getMessage());
                    return;
                }

                // Adds 7 health points (half-hearts), capped at the maximum: at 10 of 20 health
                // the result is 17, and at 15 it is min(22, 20) = 20.
                player.setHealth(Math.min(player.getHealth() + 7, player.getMaxHealth()));
                if(Setting.PVP_REMOVE_SOU_WHEN_EATEN.getBoolean()) {
                    // The eaten soup's slot is cleared one tick later, after the interact event has
                    // finished, even if another slot is held by then.
                    final int slot = player.getInventory().getHeldItemSlot();
                    Bukkit.getScheduler().scheduleSyncDelayedTask(EasyKitpvp.getInstance(), () -> {
                        player.getInventory().setItem(slot, new ItemStack(Material.AIR));
                    }, 1L);
                } else {
                    // Without the setting, the held stack becomes a bowl right away, keeping its
                    // slot and amount.
                    player.getItemInHand().setType(Material.BOWL);
                }
            }
        }
    }

}
