/*
 * Opens the kit shop for the player who runs /shop, always starting on the first page.
 */
package nl.cylabex.easykitpvp.command.other;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.menu.kit.KitShopMenu;

import org.bukkit.entity.Player;

@CommandAlias("shop")
public class ShopCommand extends BaseCommand {
    @Default
    public void run(Player player) {
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);
        // The cached page value is also written by the kit selector, so it is reset here so that
        // the shop does not resume on a page left by an earlier menu.
        user.set(UserData._CACHE_CURRENT_PAGE, 1);
        KitShopMenu.INVENTORY.open(player);
    }
}
