/*
 * Builds the kit shop menu, a three-row screen with two buttons that lead to the buy menu and the
 * sell menu. Each button resets the player's stored current page to 1 and then opens its target
 * menu. The items are placed once in init, and update does nothing, so the buttons never change
 * while the menu is open.
 */
package nl.cylabex.easykitpvp.menu.kit;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitShopMenu implements InventoryProvider {

    /**
     * The single provider instance behind this shared inventory is used for every player, which
     * works because the class keeps no per-player fields.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder() // Create the inventory
            .id("shop_kit_menu") // Set a inventory id
            .provider(new KitShopMenu()) // Set the content provider
            .size(3, 9) // Set the inventory size
            .title("&aKit shop") // Set the inventory title
            .build();

    // Load the contents
    @Override
    public void init(Player player, User user, InventoryContents contents) {
        ItemBuilder buy = new ItemBuilder(new ItemStack(Material.EMERALD_BLOCK), "&aBuy kits")
                .setLore("&7Click here to buy kits");
        ItemBuilder sell = new ItemBuilder(new ItemStack(Material.REDSTONE_BLOCK), "&cSell kits")
                .setLore("&7Click here to sell kits");
        // The click handler looks up the user again through the user manager instead of using
        // init's user parameter, and sets the page before opening, so a page number left over from
        // an earlier visit does not carry into the buy menu.
        contents.set(new SlotPos(12), ClickableItem.create(buy.build(), e -> {
            // Set current page to 1
            EasyKitpvp.getInstance().getUserManager().getUser(player).set(UserData._CACHE_CURRENT_PAGE, 1);

            // Open buy menu
            KitBuyMenu.INVENTORY.open(player);
        }));
        // This mirrors the buy button, with the same page reset, but opens the sell menu.
        contents.set(new SlotPos(14), ClickableItem.create(sell.build(), e -> {
            // Set current page to 1
            EasyKitpvp.getInstance().getUserManager().getUser(player).set(UserData._CACHE_CURRENT_PAGE, 1);

            // Open sell menu
            KitSellMenu.INVENTORY.open(player);
        }));
    }

    // Update the contents
    @Override
    public void update(Player p, User user, InventoryContents contents) {
    }
}
