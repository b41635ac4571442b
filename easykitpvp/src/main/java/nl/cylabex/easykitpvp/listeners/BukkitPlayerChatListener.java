/*
 * Uses chat in two ways. At monitor priority it fills {ekp_...} placeholders in the chat format
 * with the sender's stored statistics and level name. Separately, when the sender has a kit open
 * for editing, their next chat message is taken as input for whichever kit field they were
 * prompted for. The input is validated and written to the kit, the edit menu is reopened, and the
 * message itself is cancelled so nobody else sees it. Chat arriving on an async thread is replayed
 * on the main thread, which does the actual editing.
 */
package nl.cylabex.easykitpvp.listeners;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.level.Level;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.menu.kit.edit.KitEditMenu;
import nl.cylabex.easykitpvp.util.Utilities;
import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class BukkitPlayerChatListener implements Listener {

    /**
     * Monitor priority runs after the other priorities, so the placeholders are filled into
     * whatever format they left; a cancelled message is skipped.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onReplacePlaceholder(AsyncPlayerChatEvent event) {
        if (!event.isCancelled()) {
            User user = EasyKitpvp.getInstance().getUserManager().getUser(event.getPlayer().getUniqueId());
            // The level is looked up from the stored level number; when getLevel returns null, the
            // {ekp_level_name} placeholder becomes an empty string.
            Level level = EasyKitpvp.getInstance().getLevelManager().getLevel((Integer) user.get(UserData.LEVEL));
            String format = event.getFormat()
                    .replace("{ekp_kills}", Integer.toString((int) user.get(UserData.KILLS)))
                    .replace("{ekp_deaths}", Integer.toString((int) user.get(UserData.DEATHS)))
                    .replace("{ekp_coins}", Integer.toString((int) user.get(UserData.COINS)))
                    .replace("{ekp_killstreak}", Integer.toString((int) user.get(UserData._CACHE_KILLSTREAK)))
                    .replace("{ekp_bestkillstreak}", Integer.toString((int) user.get(UserData.HIGHEST_KILLSTREAK)))
                    .replace("{ekp_experience}", Integer.toString((int) user.get(UserData.EXPERIENCE)))
                    .replace("{ekp_level}", Integer.toString((int) user.get(UserData.LEVEL)))
                    .replace("{ekp_level_name}", (level != null ? Text.color(level.getDisplayName()) : ""));

            event.setFormat(format);
        }
    }

    @EventHandler
    public void on(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);
        Kit editing = user.get(UserData._CACHE_KIT_EDITING);

        if (editing == null) return;

        // Chat typed by a player arrives off the main thread, so the input is handled on the main
        // thread, and the outcome there decides whether the message is cancelled.
        if (event.isAsynchronous()) {
            // Builds a synchronous copy of the event with the same sender, message and recipients,
            // then runs this method on it through callSyncMethod. get() blocks the chat thread
            // until the main thread has finished, and the original message is cancelled only if
            // the copy was. If the call throws, the stack trace is printed and the original
            // message is left as it was.
            AsyncPlayerChatEvent sync = new AsyncPlayerChatEvent(false, player, event.getMessage(), event.getRecipients());
            try {
                if (Bukkit.getScheduler().callSyncMethod(EasyKitpvp.getInstance(), () -> { this.on(sync); return sync.isCancelled(); }).get()) event.setCancelled(true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }

        // Only the first prompt flag found true is handled, in the order cost, sell price, icon,
        // name, cooldown, description. Each branch cancels the message and resets its flag before
        // validating, so a bad value also ends the prompt: the player gets an error and the menu
        // reopens instead of being asked again.
        if (user.get(UserData._CACHE_KIT_EDITING_COST).equals(true)) {
            event.setCancelled(true);
            user.reset(UserData._CACHE_KIT_EDITING_COST);

            // split(" ") drops trailing empty pieces, so the length is 0 only for a message made
            // of spaces alone, such as "   "; an empty string still splits into one piece.
            if (event.getMessage().split(" ").length == 0) {
                player.sendMessage(Message.NO_VALUE_GIVEN.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            if (!Utilities.isInteger(event.getMessage())) {
                player.sendMessage(Message.NOT_A_INTEGER.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            int cost = Integer.parseInt(event.getMessage());

            // Zero is accepted and negatives are rejected; for example, "-5" gives the
            // INTEGER_TO_LOW message and the kit keeps its old cost.
            if (cost < 0) {
                player.sendMessage(Message.INTEGER_TO_LOW.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            editing.set(KitData.COSTPRICE, cost);

            player.sendMessage(Message.KIT_EDITED.getMessage().replace("%kit%", (String) editing.get(KitData.NAME)));
            KitEditMenu.INVENTORY.open(player);
            return;
        }

        if (user.get(UserData._CACHE_KIT_EDITING_SELL).equals(true)) {
            event.setCancelled(true);
            user.reset(UserData._CACHE_KIT_EDITING_SELL);

            if (event.getMessage().split(" ").length == 0) {
                player.sendMessage(Message.NO_VALUE_GIVEN.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            if (!Utilities.isInteger(event.getMessage())) {
                player.sendMessage(Message.NOT_A_INTEGER.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            int sellPrice = Integer.parseInt(event.getMessage());

            if (sellPrice < 0) {
                player.sendMessage(Message.INTEGER_TO_LOW.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            editing.set(KitData.SELLPRICE, sellPrice);

            player.sendMessage(Message.KIT_EDITED.getMessage().replace("%kit%", (String) editing.get(KitData.NAME)));
            KitEditMenu.INVENTORY.open(player);
            return;
        }

        if (user.get(UserData._CACHE_KIT_EDITING_ICON).equals(true)) {
            event.setCancelled(true);
            user.reset(UserData._CACHE_KIT_EDITING_ICON);

            if (event.getMessage().split(" ").length == 0) {
                player.sendMessage(Message.NO_VALUE_GIVEN.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            // Uppercasing lets lowercase input match enum names, so "diamond_sword" becomes
            // DIAMOND_SWORD; getMaterial returns null for a name with no matching material.
            String materialName = event.getMessage().toUpperCase();

            if (Material.getMaterial(materialName) == null) {
                player.sendMessage(Message.ITEM_NO_BLOCK_NO_ITEM.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            Material material = Material.getMaterial(materialName);

            // AIR is a valid material name but is refused as a kit icon.
            if (material.equals(Material.AIR)) {
                player.sendMessage(Message.ITEM_CANT_BE_AIR.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            editing.set(KitData.ICON, material);

            player.sendMessage(Message.KIT_EDITED.getMessage().replace("%kit%", (String) editing.get(KitData.NAME)));
            KitEditMenu.INVENTORY.open(player);
            return;
        }

        if (user.get(UserData._CACHE_KIT_EDITING_NAME).equals(true)) {
            event.setCancelled(true);
            user.reset(UserData._CACHE_KIT_EDITING_NAME);

            if (event.getMessage().split(" ").length == 0) {
                player.sendMessage(Message.NO_VALUE_GIVEN.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            // All spaces are removed, so "my kit" is stored as "mykit", and the duplicate check
            // runs on that stripped name.
            String name = event.getMessage().replaceAll(" ", "");

            if (EasyKitpvp.getInstance().getKitManager().getKit(name) != null) {
                player.sendMessage(Message.KIT_ALREADY_EXIST.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            editing.set(KitData.NAME, name);

            // After a rename, the confirmation shows the new name, since the name is read back
            // from the kit after the set.
            player.sendMessage(Message.KIT_EDITED.getMessage().replace("%kit%", (String) editing.get(KitData.NAME)));
            KitEditMenu.INVENTORY.open(player);
            return;
        }

        if (user.get(UserData._CACHE_KIT_EDITING_COOLDOWN).equals(true)) {
            event.setCancelled(true);
            user.reset(UserData._CACHE_KIT_EDITING_COOLDOWN);

            if (event.getMessage().split(" ").length == 0) {
                player.sendMessage(Message.NO_VALUE_GIVEN.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            if (!Utilities.isInteger(event.getMessage())) {
                player.sendMessage(Message.NOT_A_INTEGER.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            int cooldown = Integer.parseInt(event.getMessage());

            if (cooldown < 0) {
                player.sendMessage(Message.INTEGER_TO_LOW.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            // The cooldown follows the same zero-or-more rule as the cost and sell price.
            editing.set(KitData.COOLDOWN, cooldown);

            player.sendMessage(Message.KIT_EDITED.getMessage().replace("%kit%", (String) editing.get(KitData.NAME)));
            KitEditMenu.INVENTORY.open(player);
            return;
        }

        if (user.get(UserData._CACHE_KIT_EDITING_DESCRIPTION).equals(true)) {
            event.setCancelled(true);
            user.reset(UserData._CACHE_KIT_EDITING_DESCRIPTION);

            if (event.getMessage().split(" ").length == 0) {
                player.sendMessage(Message.NO_VALUE_GIVEN.getMessage());
                KitEditMenu.INVENTORY.open(player);
                return;
            }

            // The description is stored exactly as typed, spaces included; only an all-space
            // message is rejected.
            editing.set(KitData.DESCRIPTION, event.getMessage());

            player.sendMessage(Message.KIT_EDITED.getMessage().replace("%kit%", (String) editing.get(KitData.NAME)));
            KitEditMenu.INVENTORY.open(player);
            return;
        }
    }
}
