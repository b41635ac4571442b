/*
 * Lays out the player's statistics as named, unclickable items in a three-row menu: a head in the
 * top row, seven combat and bounty numbers in the middle row and four economy and level numbers in
 * the bottom row. Each number is written into an item name by init and update is empty, so values
 * that change while the menu is open show only when it is opened again.
 */
package nl.cylabex.easykitpvp.menu;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.level.Level;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;
import nl.cylabex.easykitpvp.util.nms.NMS;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;

/**
 * The player's own statistics, one display-only item per number, read when the menu opens.
 */
public class ProfileMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("profile_menu").provider(new ProfileMenu())
            .size(3, 9).title("&aProfile").build();

    @Override
    public void init(Player player, User user, InventoryContents contents) {
        // The level name comes from the levels file, so it is only shown while levels are enabled.
        Level level = EasyKitpvp.getInstance().getLevelManager().isEnabled()
                ? EasyKitpvp.getInstance().getLevelManager().getLevel((int) user.get(UserData.LEVEL)) : null;

        // With nine columns, slot 4 is the centre of the top row; the head is named after the
        // player's account name, not the stored display name.
        contents.set(new SlotPos(4), ClickableItem.empty(new ItemBuilder(NMS.getSkullMaterial(), "&a" + player.getName()).build()));

        // Slots 10 to 16 run from the second to the eighth column of the middle row; hiding
        // attributes keeps the swords' damage lines out of the tooltip.
        contents.set(new SlotPos(10), ClickableItem.empty(new ItemBuilder(Material.DIAMOND_SWORD, "&aKills: &7" + user.get(UserData.KILLS))
                .addItemFlags(ItemFlag.HIDE_ATTRIBUTES).build()));
        contents.set(new SlotPos(11), ClickableItem.empty(new ItemBuilder(Material.BONE, "&cDeaths: &7" + user.get(UserData.DEATHS)).build()));
        contents.set(new SlotPos(12), ClickableItem.empty(new ItemBuilder(Material.IRON_SWORD, "&aAssists: &7" + user.get(UserData.ASSISTS))
                .addItemFlags(ItemFlag.HIDE_ATTRIBUTES).build()));
        contents.set(new SlotPos(13), ClickableItem.empty(new ItemBuilder(Material.PAPER, "&eKD ratio: &7" + user.getKdRatio()).build()));
        contents.set(new SlotPos(14), ClickableItem.empty(new ItemBuilder(Material.BLAZE_POWDER, "&cKillstreak: &7" + user.get(UserData._CACHE_KILLSTREAK)).build()));
        contents.set(new SlotPos(15), ClickableItem.empty(new ItemBuilder(Material.NETHER_STAR, "&cBest killstreak: &7" + user.get(UserData.HIGHEST_KILLSTREAK)).build()));
        contents.set(new SlotPos(16), ClickableItem.empty(new ItemBuilder(Material.GOLD_NUGGET, "&6Bounty: &7" + user.get(UserData.BOUNTY)).build()));

        // The bottom row leaves its centre, slot 22, empty, with coins and unlockers to its left
        // and level and experience to its right.
        contents.set(new SlotPos(20), ClickableItem.empty(new ItemBuilder(Material.GOLD_INGOT, "&6Coins: &7" + user.get(UserData.COINS)).build()));
        contents.set(new SlotPos(21), ClickableItem.empty(new ItemBuilder(Material.ANVIL, "&aKit unlockers: &7" + user.get(UserData.KIT_UNLOCKERS)).build()));
        // Without levels only the number shows; otherwise the name follows in brackets and the
        // closing &7 turns the text back to grey, e.g. "&dLevel: &75 (&bWarrior&7)".
        contents.set(new SlotPos(23), ClickableItem.empty(new ItemBuilder(Material.EXP_BOTTLE, "&dLevel: &7" + user.get(UserData.LEVEL)
                + (level == null ? "" : " (" + level.getDisplayName() + "&7)")).build()));
        contents.set(new SlotPos(24), ClickableItem.empty(new ItemBuilder(Material.BOOK, "&dExperience: &7" + user.get(UserData.EXPERIENCE)).build()));
    }

    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
