/*
 * Switches build mode for the player by flipping the _CACHE_BUILDMODE flag on their user record.
 * Players who are fighting cannot switch.
 */
package nl.cylabex.easykitpvp.command.kitpvp.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.entity.Player;

@CommandAlias("kitpvp")
public class BuildmodeCommand extends BaseCommand {

    @Subcommand("buildmode")
    @CommandPermission("kitpvp.command.buildmode")
    public void run(final Player player) {
        final User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // Checked before the flag is read, so a fighting player's state and inventory stay
        // unchanged.
        if(EasyKitpvp.getInstance().getGameManager().isFighting(player)) {
            player.sendMessage(Message.COMMAND_BUILDMODE_CANT.getMessage());
            return;
        }

        // equals(true) needs the cached flag to hold a non-null Boolean.
        if(user.get(UserData._CACHE_BUILDMODE).equals(true)) {
            user.set(UserData._CACHE_BUILDMODE, false);
            player.sendMessage(Message.COMMAND_BUILDMODE_DISABLED.getMessage());
            // Leaving build mode gives back the toolbar items that were cleared when it was
            // enabled.
            EasyKitpvp.getInstance().getToolbarItems().apply(player);
        }
        else {
            // The inventory is cleared before the flag is set, so the player enters build mode
            // with nothing in it.
            player.getInventory().clear();
            user.set(UserData._CACHE_BUILDMODE, true);
            player.sendMessage(Message.COMMAND_BUILDMODE_ENABLED.getMessage());
        }
    }

}
