/*
 * Lets the player pick which unlocked kit to fight with: init builds one item per kit on the
 * current page with its description and cooldown, and each item's handler branches on the click
 * type. A preview click stores the kit for KitPreviewMenu and opens it; a selection is refused
 * while the kit's cooldown runs, and otherwise records the kit on the user, fires
 * EkpPlayerSelectKitEvent and closes the menu. Unlike the buy and sell menus there is no back
 * arrow, only page buttons.
 */
package nl.cylabex.easykitpvp.menu.kit;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.api.events.EkpPlayerSelectKitEvent;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.common.DateUtilities;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

/**
 * The player's unlocked kits, 45 a page (page in _CACHE_CURRENT_PAGE). A left click selects the
 * kit, a right click previews it.
 */
public class KitSelectMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_select_menu").provider(new KitSelectMenu())
            .size(6, 9).title("&aKit selector").build();

    @Override
    public void init(Player player, User user, InventoryContents contents) {
        final int page = user.get(UserData._CACHE_CURRENT_PAGE);
        // The list is fetched again on each init, so a kit unlocked since the last opening
        // appears.
        final List<Kit> kits = EasyKitpvp.getInstance().getKitManager().getUnlockedKits(player);

        for (final Kit kit : SmartInventory.getPage(kits, page)) {
            ArrayList<String> lore = new ArrayList<>();
            lore.add("&7" + kit.get(KitData.DESCRIPTION));
            lore.add("");
            // A cooldown of 0 reads None; any other value is formatted by
            // DateUtilities.formatSecondsLong, the same call the cooldown message uses.
            lore.add("&fCooldown: " + ((int) kit.get(KitData.COOLDOWN) == 0 ? "&aNone" :
                    "&c" + DateUtilities.formatSecondsLong((int) kit.get(KitData.COOLDOWN))));
            lore.add("");
            lore.add("&eLeft click to select.");
            lore.add("&eRight click to preview.");

            contents.add(ClickableItem.create(new ItemBuilder(new ItemStack((Material) kit.get(KitData.ICON)), "&a" + kit.get(KitData.NAME))
                    .addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_ENCHANTS)
                    .setLore(lore).build(), e -> {
                // Shift-right counts as a right click too; every other click, middle included,
                // goes on to selection.
                if (e.isRightClick()) {
                    // The preview menu reads the kit from _CACHE_KIT_PREVIEW.
                    user.set(UserData._CACHE_KIT_PREVIEW, kit);
                    // The preview shows its back arrow only when this kit is also the one in
                    // _CACHE_KIT_EDITING.
                    KitPreviewMenu.INVENTORY.open(player);
                    return;
                }

                // The cooldown counts from the kit's last use, kept in KITS_LAST_USED.
                if (user.hasKitCooldown(kit)) {
                    // A refused selection stores nothing, fires nothing and leaves the menu open.
                    player.sendMessage(Message.KIT_COOLDOWN.getMessage()
                            .replace("%time%", DateUtilities.formatSecondsLong(user.getTimeLeftKitCooldown(kit))));
                    return;
                }

                // The sidebar shows _CACHE_KIT_ARENA; the event's listener equips the kit.
                user.set(UserData._CACHE_KIT_ARENA, kit);
                Bukkit.getPluginManager().callEvent(new EkpPlayerSelectKitEvent(player, kit));
                // Only a successful selection closes the menu.
                INVENTORY.close(player);
            }));
        }

        INVENTORY.setPageButtons(player, user, contents, page, kits.size());
    }

    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
