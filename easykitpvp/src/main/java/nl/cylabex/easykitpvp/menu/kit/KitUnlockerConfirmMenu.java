/*
 * Builds a confirmation screen for spending one kit unlocker, with the player's unlocker count
 * between an open button and a cancel button. Clicking open runs three checks in a fixed order:
 * the feature setting is enabled, the count is above zero, and the player is not fighting. The
 * first check that fails sends its own message and returns with the count unchanged. Only when all
 * three pass is one unlocker subtracted, and then KitUnlockerMenu.openUnlocker starts the unlock.
 */
package nl.cylabex.easykitpvp.menu.kit;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class KitUnlockerConfirmMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder() // Create the inventory
            .id("unlocker_kit_confirm_menu") // Set a inventory id
            .provider(new KitUnlockerConfirmMenu()) // Set the content provider
            .size(3, 9) // Set the inventory size
            .title("&aOpen kit unlocker") // Set the inventory title
            .closeable(true) // Make the inventory closeable
            .build();

    // Load the contents
    @Override
    public void init(Player p, User user, InventoryContents contents) {
        // The count is read once when the menu is built, and update is empty, so this label is not
        // refreshed while the menu stays open.
        ItemBuilder amount = new ItemBuilder(Material.ANVIL, "&aKit unlockers: &7" + user.get(UserData.KIT_UNLOCKERS));

        ItemBuilder open = new ItemBuilder(Material.EMERALD_BLOCK, "&a&lOPEN")
                .setLore("&7Click here to open one kit unlocker.");

        ItemBuilder cancel = new ItemBuilder(Material.REDSTONE_BLOCK, "&c&lCANCEL")
                .setLore("&7Click here to close this inventory.");

        contents.set(new SlotPos(11), ClickableItem.create(open.build(), e -> {
                    if(!Setting.GLOBAL_USE_KIT_UNLOCKER.getBoolean()) {
                        p.sendMessage(Message.KITUNLOCKER_DISABLED.getMessage());
                        return;
                    }

                    // The stored value is cast to int, so a count of zero or a negative count both
                    // block opening.
                    if ((int) user.get(UserData.KIT_UNLOCKERS) <= 0) {
                        p.sendMessage(Message.KITUNLOCKER_NO_UNLOCKERS.getMessage());
                        return;
                    }

                    if (EasyKitpvp.getInstance().getGameManager().isFighting(p)) {
                        p.sendMessage(Message.KITUNLOCKER_CANT_OPEN.getMessage());
                        return;
                    }

                    // Remove amount of kit unlockers
                    user.set(UserData.KIT_UNLOCKERS, (int) user.get(UserData.KIT_UNLOCKERS) - 1);

                    // Open kit unlocker main menu
                    KitUnlockerMenu.openUnlocker(p);
                }));

        // This item is for display only and has no click action.
        contents.set(new SlotPos(13), ClickableItem.empty(amount.build()));

        contents.set(new SlotPos(15), ClickableItem.create(cancel.build(), e -> {
            // Close this inventory
            p.closeInventory();
        }));
    }

    // Update the contents
    @Override
    public void update(Player p, User user, InventoryContents contents) {
    }
}
