/*
 * Opens the kit selection menu for the player running /kitselector. A player who is currently
 * fighting is refused and told a kit is already selected.
 */
package nl.cylabex.easykitpvp.command.other;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.menu.kit.KitSelectMenu;

import org.bukkit.entity.Player;

@CommandAlias("kitselector")
public class KitSelectorCommand extends BaseCommand {

    @Default
    public void run(Player player) {
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);
        // The fight check comes before the page reset, so a refused player's cached page stays as
        // it was.
        if (EasyKitpvp.getInstance().getGameManager().isFighting(player)) {
            player.sendMessage(Message.KIT_ALREADY_SELECTED.getMessage());
            return;
        }
        // Makes the menu start on page 1 by writing the user's cached current page before opening
        // it.
        user.set(UserData._CACHE_CURRENT_PAGE, 1);
        KitSelectMenu.INVENTORY.open(player);
    }

}
