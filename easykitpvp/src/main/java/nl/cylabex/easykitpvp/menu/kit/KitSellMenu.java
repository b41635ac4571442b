/*
 * Lets the player sell back unlocked kits: init fetches the sellable ones from the kit manager,
 * builds one item per kit on the current page showing description and sell price, then sets a back
 * arrow and page buttons. A click only fires EkpPlayerSellKitEvent and opens the menu again; the
 * handler itself checks nothing and moves no coins, so the sale is whatever that event's listeners
 * do.
 */
package nl.cylabex.easykitpvp.menu.kit;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.api.events.EkpPlayerSellKitEvent;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

/**
 * Unlocked kits that can be sold (no default or permission kits), 45 a page (page in
 * _CACHE_CURRENT_PAGE); a click sells one.
 */
public class KitSellMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_sell_menu").provider(new KitSellMenu())
            .size(6, 9).title("&cSell kits").build();

    @Override
    public void init(Player player, User user, InventoryContents contents) {
        final int page = user.get(UserData._CACHE_CURRENT_PAGE);
        // The true argument is the only difference from the select menu's call and is what narrows
        // the list to sellable kits.
        final List<Kit> kits = EasyKitpvp.getInstance().getKitManager().getUnlockedKits(player, true);

        for (final Kit kit : SmartInventory.getPage(kits, page)) {
            ArrayList<String> lore = new ArrayList<>();
            lore.add("&7" + kit.get(KitData.DESCRIPTION));
            lore.add("");
            lore.add("&fSell price: &c" + kit.get(KitData.SELLPRICE));
            lore.add("");
            lore.add("&eClick to sell this kit.");

            contents.add(ClickableItem.create(new ItemBuilder(new ItemStack((Material) kit.get(KitData.ICON)), "&a" + kit.get(KitData.NAME))
                    .addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_ENCHANTS)
                    .setLore(lore).build(), e -> {
                // The event's listener pays the sell price and locks the kit; reopening drops it
                // from the list.
                Bukkit.getPluginManager().callEvent(new EkpPlayerSellKitEvent(player, kit));
                // This reopen follows the event at once, without checking what its listeners did.
                INVENTORY.open(player);
            }));
        }

        // The same bottom-left arrow as in the buy menu leads back to KitShopMenu.
        contents.set(new SlotPos(45), ClickableItem.create(new ItemBuilder(Material.ARROW, "&a<- back")
                .setLore("&7Click here to go back to the shop.").build(), e -> KitShopMenu.INVENTORY.open(player)));
        // Gets the full sellable count rather than the page's, as in the other kit menus.
        INVENTORY.setPageButtons(player, user, contents, page, kits.size());
    }

    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
