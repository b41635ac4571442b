package nl.cylabex.easykitpvp.menu.kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.Utilities;
import nl.cylabex.easykitpvp.util.common.DateUtilities;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.common.Text;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

/**
 * Rolling kit picker: kit icons scroll down the centre column every 100 ms until the chosen prize
 * kit lands in the middle slot.
 */
public class KitUnlockerMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder() // Create the inventory
            .id("unlocker_kit_menu") // Set a inventory id
            .provider(new KitUnlockerMenu()) // Set the content provider
            .size(5, 9) // Set the inventory size
            .title("&aUnlock kit") // Set the inventory title
            .closeable(false) // Don't make the inventory closeable
            .build();

    /**
     * Per-player state keyed by UUID: prize kit, index of the kit shown on top, steps done,
     * minimum steps before stopping, and the last step time in ms.
     */
    private static final HashMap<UUID, Kit> prizeMap = new HashMap<>();
    private static final HashMap<UUID, Integer> topSlotMap = new HashMap<>();
    private static final HashMap<UUID, Integer> updatesMap = new HashMap<>();
    private static final HashMap<UUID, Integer> stopMap = new HashMap<>();
    private static final HashMap<UUID, Long> lastUpdated = new HashMap<>();

    // Open un locker for player
    public static void openUnlocker(Player player) {
        // Remove player from all maps
        prizeMap.remove(player.getUniqueId());
        // All five entries are cleared first so a new roll never carries over state from an
        // earlier one.
        topSlotMap.remove(player.getUniqueId());
        updatesMap.remove(player.getUniqueId());
        stopMap.remove(player.getUniqueId());
        lastUpdated.remove(player.getUniqueId());

        // Check if there are no kits
        if(EasyKitpvp.getInstance().getKitManager().getUnlockableKits().isEmpty()) {
            // With no unlockable kits there is nothing to roll or pick from, so the menu is closed
            // and no state is stored.
            INVENTORY.close(player);

            player.sendMessage("Cannot open unlocker! no kits where created to unlock");

            // Return
            return;
        }

        // Set the maps that need to be saved for player
        List<Kit> unlockable = EasyKitpvp.getInstance().getKitManager().getUnlockableKits();

        // Both bounds are passed as indexes, 0 and size-1, so with 5 kits an index from 0 to 4 is
        // picked.
        prizeMap.put(player.getUniqueId(), unlockable.get(Utilities.getRandomInteger(0, unlockable.size() - 1)));
        topSlotMap.put(player.getUniqueId(), 0);
        updatesMap.put(player.getUniqueId(), 0);
        // The roll scrolls at least 40 to 55 steps; at 100 ms each that is roughly 4 to 5.5
        // seconds before it can stop.
        stopMap.put(player.getUniqueId(), Utilities.getRandomInteger(40, 55));
        lastUpdated.put(player.getUniqueId(), System.currentTimeMillis());

        // Open inventory for player
        INVENTORY.open(player);
    }

    // Load the contents
    @Override
    public void init(Player player, User user, InventoryContents contents) {
        // LEFT
        contents.set(new SlotPos(21), ClickableItem.empty(new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE,
                1, (short) 15), "").build()));

        // RIGHT
        contents.set(new SlotPos(23), ClickableItem.empty(new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE,
                1, (short) 15), "").build()));
    }

    // Update the contents
    @Override
    public void update(Player player, User user, InventoryContents contents) {
        // Check if 100 milliseconds have passed
        if(System.currentTimeMillis() - 100 >= lastUpdated.get(player.getUniqueId())) {
            // The time is stamped before the work so the next step comes 100 ms after this one
            // starts.
            lastUpdated.replace(player.getUniqueId(), System.currentTimeMillis());

            // Check if maps contains user, if not, return
            Kit prize = prizeMap.get(player.getUniqueId());
            Integer topSlot = topSlotMap.get(player.getUniqueId());
            Integer updates = updatesMap.get(player.getUniqueId());
            Integer stop = stopMap.get(player.getUniqueId());

            // Missing state means the menu was opened without openUnlocker, so it is closed
            // instead of rolling.
            if(prize == null || topSlot == null || updates == null || stop == null) {
                INVENTORY.close(player);

                player.sendMessage("Cannot open unlocker! error while unlocking");

                // Return
                return;
            }

            // Get the current items of the column
            Optional<ClickableItem> s1 = contents.get(new SlotPos(4));
            // Slots 4, 13, 22, 31 and 40 are column 4 of rows 0 to 4 (row*9+4); slot 22 is the
            // middle row, between the panes at 21 and 23.
            Optional<ClickableItem> s2 = contents.get(new SlotPos(13));
            Optional<ClickableItem> s3 = contents.get(new SlotPos(22));
            Optional<ClickableItem> s4 = contents.get(new SlotPos(31));

            // Set contents to air
            contents.set(new SlotPos(4), ClickableItem.empty(new ItemStack(Material.AIR)));
            // The column is cleared first; anything in slot 40 is dropped, so each step moves
            // items down one row.
            contents.set(new SlotPos(13), ClickableItem.empty(new ItemStack(Material.AIR)));
            contents.set(new SlotPos(22), ClickableItem.empty(new ItemStack(Material.AIR)));
            contents.set(new SlotPos(31), ClickableItem.empty(new ItemStack(Material.AIR)));
            contents.set(new SlotPos(40), ClickableItem.empty(new ItemStack(Material.AIR)));

            // ITEM 1
            Kit kit = EasyKitpvp.getInstance().getKitManager().getUnlockableKits().get(topSlot);

            // The icon and the plain name are what the stop check compares later, so the prize is
            // recognised by its ICON and NAME.
            ItemBuilder builder = new ItemBuilder(new ItemStack((Material) kit.get(KitData.ICON)), "&f" + kit.get(KitData.NAME))
                    .addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_ENCHANTS);

            ArrayList<String> lore = new ArrayList<>();
            lore.add("&7" + kit.get(KitData.DESCRIPTION));
            lore.add("");
            lore.add("&fCost price: &6" + kit.get(KitData.COSTPRICE));
            lore.add("&fSell price: &c" + kit.get(KitData.SELLPRICE));
            // A cooldown of 0 is shown as "None"; any other value is shown in seconds through
            // formatSecondsLong.
            lore.add("&fCooldown: " + ((int) kit.get(KitData.COOLDOWN) == 0 ? "&aNone" :
                    "&c" + DateUtilities.formatSecondsLong((int) kit.get(KitData.COOLDOWN))));
            lore.add("");

            builder.setLore(lore);

            // Set item 1
            contents.set(new SlotPos(4), ClickableItem.empty(builder.build()));

            // Each saved item moves one row down (4 to 13, 13 to 22, and so on), which makes the
            // column scroll.
            s1.ifPresent(clickableItem -> contents.set(new SlotPos(13), ClickableItem.empty(clickableItem.getItem())));
            s2.ifPresent(clickableItem -> contents.set(new SlotPos(22), ClickableItem.empty(clickableItem.getItem())));
            s3.ifPresent(clickableItem -> contents.set(new SlotPos(31), ClickableItem.empty(clickableItem.getItem())));
            s4.ifPresent(clickableItem -> contents.set(new SlotPos(40), ClickableItem.empty(clickableItem.getItem())));

            // Check if all the updates are done
            if(updates >= stop && contents.get(new SlotPos(22)).isPresent()) {
                // Find current kit that is in the slot where it should stop
                ItemStack item = contents.get(new SlotPos(22)).get().getItem();

                // Check if the item is the prize kit
                if(item.getType().equals(prize.get(KitData.ICON)) && ChatColor.stripColor(item.getItemMeta().getDisplayName())
                        .equalsIgnoreCase(ChatColor.stripColor(Text.color((String) prize.get(KitData.NAME))))) { // On success
                    // Transform last update to the maximum number, to avoid an update again and wait for the stop
                    lastUpdated.replace(player.getUniqueId(), System.currentTimeMillis() + Integer.MAX_VALUE);

                    // Adding Integer.MAX_VALUE ms to the timestamp pushes the next step about 24
                    // days ahead, so the column stays still until the menu closes.
                    player.sendMessage(Message.KITUNLOCKER_WON.getMessage()
                            .replace("%kit%", (String) prize.get(KitData.NAME)));

                    // Check if player already has the kit
                    List<Integer> unlocked = user.get(UserData.KITS_UNLOCKED);

                    // A kit the player already owns is not granted again; its sell price is paid
                    // out as coins instead.
                    if(!unlocked.contains(prize.getId())) {
                        // Add the new kit
                        unlocked.add(prize.getId());

                        // Save the unlocked again
                        user.set(UserData.KITS_UNLOCKED, unlocked);

                        // Record the time the kit was unlocked
                        HashMap<Integer, Long> boughtTimes = user.get(UserData.KITS_BOUGHT_TIME);

                        // Remove the old one
                        boughtTimes.remove(prize.getId());

                        // Add the new kit bought
                        boughtTimes.put(prize.getId(), System.currentTimeMillis());

                        // Save to the user
                        user.set(UserData.KITS_BOUGHT_TIME, boughtTimes);
                    } else {
                        // Already unlocked, add kit sell price to coins
                        user.set(UserData.COINS, (int) user.get(UserData.COINS) + (int) prize.get(KitData.SELLPRICE));

                        // Send message that the player has already bought the kit
                        player.sendMessage(Message.KITUNLOCKER_ALREADY_UNLOCKED.getMessage()
                                .replaceAll("%coins%", Integer.toString((int) prize.get(KitData.SELLPRICE))));
                    }

                    // Run sync later to close the inventory
                    Bukkit.getScheduler().runTaskLater(EasyKitpvp.getInstance(), () -> {
                        // The menu is closed 60 ticks later (3 seconds at 20 ticks per second),
                        // and only if the player is still online.
                        if(player.isOnline()) {
                            // Close inventory for player
                            INVENTORY.close(player);
                        }
                    }, 60);
                } else { // On fail
                    // After the minimum steps the column keeps scrolling until the prize kit
                    // reaches slot 22; at most one full cycle of the kit list is needed.
                    updatesMap.replace(player.getUniqueId(), updatesMap.get(player.getUniqueId()) + 1);
                    topSlotMap.replace(player.getUniqueId(), topSlotMap.get(player.getUniqueId()) + 1);

                    // Check if top slot has passed the limits
                    if(topSlotMap.get(player.getUniqueId()) >= EasyKitpvp.getInstance().getKitManager()
                            .getUnlockableKits().size()) {
                        // The top index wraps around: with 5 kits it goes 3, 4, 0, 1, so the list
                        // repeats.
                        topSlotMap.replace(player.getUniqueId(), 0);
                    }
                }
            } else {
                // Below the step minimum the column always advances, even when the prize is
                // already in the middle slot.
                updatesMap.replace(player.getUniqueId(), updatesMap.get(player.getUniqueId()) + 1);
                topSlotMap.replace(player.getUniqueId(), topSlotMap.get(player.getUniqueId()) + 1);

                // Check if top slot has passed the limits
                if(topSlotMap.get(player.getUniqueId()) >= EasyKitpvp.getInstance().getKitManager()
                        .getUnlockableKits().size()) {
                    // Same wrap-around as above, so the index stays a valid position in the
                    // unlockable kit list.
                    topSlotMap.replace(player.getUniqueId(), 0);
                }
            }
        }
    }
}
