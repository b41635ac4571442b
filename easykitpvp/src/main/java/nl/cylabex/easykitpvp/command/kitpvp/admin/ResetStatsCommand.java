/*
 * Resets all stored data of a target user through User.resetData() and reports which user was
 * reset. The target is resolved by ACF from a name, and completion comes from @players.
 */
package nl.cylabex.easykitpvp.command.kitpvp.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandCompletion;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.command.CommandSender;

@CommandAlias("kitpvp")
public class ResetStatsCommand extends BaseCommand {

    @Subcommand("resetstats")
    @CommandPermission("kitpvp.command.resetstats")
    @CommandCompletion("@players")
    public void run(final CommandSender sender, final User target) {
        // ACF hands over null when the name matches no known user.
        if(target == null) {
            sender.sendMessage(Message.ERROR_USER_NOT_FOUND.getMessage());
            return;
        }

        target.resetData();

        // The display name is read after resetData(), so the message shows whatever DISPLAYNAME
        // holds once the reset has finished.
        sender.sendMessage(Message.COMMAND_STATS_RESET.getMessage().replaceAll("%target%", target.get(UserData.DISPLAYNAME)));
    }

}
