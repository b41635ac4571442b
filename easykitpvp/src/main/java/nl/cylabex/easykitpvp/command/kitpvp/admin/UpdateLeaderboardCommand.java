/*
 * Asks the leaderboard manager to refresh every leaderboard and then confirms to the sender.
 */
package nl.cylabex.easykitpvp.command.kitpvp.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.command.CommandSender;

@CommandAlias("kitpvp")
public class UpdateLeaderboardCommand extends BaseCommand {

    @Subcommand("updateleaderboard")
    @CommandPermission("kitpvp.command.updateleaderboard")
    public void run(final CommandSender sender) {
        // The refresh is a single call to updateAll(), and the confirmation is sent after that
        // call returns.
        EasyKitpvp.getInstance().getLeaderboardManager().updateAll();

        sender.sendMessage(Message.LEADERBOARD_RELOADED.getMessage());
    }

}
