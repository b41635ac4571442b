/*
 * Lets a player who is editing a kit effect choose its duration. The minus and plus buttons change
 * the cached seconds, the potion button marks the effect permanent, and confirm moves on to the
 * amplifier menu. The duration lives in the user's cache entries for effect seconds and
 * permanence. init reads them, and each button writes them back before reopening this menu. The
 * effect type arrives from KitEffectTypeMenu, and confirming hands off to KitEffectAmplifierMenu.
 */
package nl.cylabex.easykitpvp.menu.kit.edit;

import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.common.DateUtilities;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;

/**
 * Provider with no periodic behaviour, since every item is built in init.
 */
public class KitEffectSecondsMenu implements InventoryProvider {
    /**
     * One five-row, nine-column menu shared by all players; per-player state comes from the User
     * passed to init, not from this instance.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_effect_seconds_menu")
            .provider(new KitEffectSecondsMenu())
            .size(5, 9)
            .title("&aChoose a effect duration")
            .build();


    @Override
    public void init(Player player, User user, InventoryContents contents) {
        // Both values are read once and captured by the click lambdas, so each handler works from
        // the values as they were when the menu was built. Both entries must be set before
        // opening, because they are unboxed below.
        Boolean permanent = user.get(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT);
        Integer seconds = user.get(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS);

        contents.set(new SlotPos(4), ClickableItem.empty(new ItemBuilder(Material.BOOK, "&bEffect duration")
                .setLore("&7Select here the time", "&7of the potion effect")
                .build()));

        contents.set(new SlotPos(18), ClickableItem.create(new ItemBuilder(Material.REDSTONE, "&c-30 seconds ")
                .setLore("&7Click here to remove 30 seconds of the potion effect.")
                .build(), event -> {
            // Any manual adjustment leaves permanent mode, so the stored seconds count again.
            if (permanent) user.set(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT, false);
            // Clamps at zero instead of going negative: with 25 seconds stored, -30 gives 0, while
            // with 45 stored it gives 15.
            user.set(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS, seconds <= 30 ? 0 : seconds - 30);
            // Reopening lets init rebuild the labels and the captured values from the updated
            // cache.
            INVENTORY.open(player);
        }));

        contents.set(new SlotPos(19), ClickableItem.create(new ItemBuilder(Material.REDSTONE, "&c-10 seconds ")
                .setLore("&7Click here to remove 10 seconds of the potion effect.")
                .build(), event -> {
            if (permanent) user.set(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT, false);
            user.set(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS, seconds <= 10 ? 0 : seconds - 10);
            INVENTORY.open(player);
        }));

        contents.set(new SlotPos(20), ClickableItem.create(new ItemBuilder(Material.REDSTONE, "&c-1 second ")
                .setLore("&7Click here to remove 1 second of the potion effect.")
                .build(), event -> {
            if (permanent) user.set(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT, false);
            user.set(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS, seconds <= 1 ? 0 : seconds - 1);
            INVENTORY.open(player);
        }));

        // When the flag is set the label shows permanent instead of the seconds. The stored
        // seconds are kept, so a later plus or minus click resumes from them.
        contents.set(new SlotPos(22), ClickableItem.create(new ItemBuilder(Material.POTION, permanent ? "&bDuration:&7 permanent" : "&bDuration:&7 " + DateUtilities.formatSecondsLong(seconds.intValue()))
                .addItemFlags(ItemFlag.HIDE_POTION_EFFECTS)
                .setLore("&eClick here to make the time permanent.")
                .build(), event -> {
            // Only the flag changes; the stored seconds are left as they were.
            if (!permanent) user.set(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT, true);
            INVENTORY.open(player);
        }));


        contents.set(new SlotPos(24), ClickableItem.create(new ItemBuilder(Material.EMERALD, "&a+1 second ")
                .setLore("&7Click here to add 1 second to the potion effect.")
                .build(), event -> {
            if (permanent) user.set(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT, false);
            // Adds to the stored value even when the menu was permanent: with 40 seconds stored
            // and permanence on, this gives 41 seconds and drops permanence.
            user.set(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS, seconds + 1);
            INVENTORY.open(player);
        }));

        contents.set(new SlotPos(25), ClickableItem.create(new ItemBuilder(Material.EMERALD, "&a+10 seconds ")
                .setLore("&7Click here to add 10 seconds to the potion effect.")
                .build(), event -> {
            if (permanent) user.set(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT, false);
            user.set(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS, seconds + 10);
            INVENTORY.open(player);
        }));

        contents.set(new SlotPos(26), ClickableItem.create(new ItemBuilder(Material.EMERALD, "&a+30 seconds ")
                .setLore("&7Click here to add 30 seconds to the potion effect.")
                .build(), event -> {
            if (permanent) user.set(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT, false);
            user.set(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS, seconds + 30);
            INVENTORY.open(player);
        }));

        contents.set(new SlotPos(40), ClickableItem.create(new ItemBuilder(Material.EMERALD_BLOCK, "&a&lConfirm")
                .setLore("&7Click here to confirm the seconds of this effect.")
                .build(), event -> {
            // A zero duration is accepted only when permanent. Otherwise the player gets the
            // too-short message and stays on this menu.
            if (seconds == 0 && !permanent) {
                player.sendMessage(Message.KIT_EFFECT_TIME_TO_SHORT.getMessage());
            } else {
                // The chosen duration stays in the user cache when moving on to the amplifier
                // step.
                KitEffectAmplifierMenu.INVENTORY.open(player);
            }
        }));
    }

    /**
     * Nothing refreshes on its own; changes appear only through reopening.
     */
    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
