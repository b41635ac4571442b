/*
 * Handles "kitpvp setkitunlockers <player> <amount>". It replaces a user's kit unlocker count with
 * the given amount and confirms the new value to the sender.
 */
package nl.cylabex.easykitpvp.command.kitpvp.admin.stats;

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
public class SetKitUnlockersCommand extends BaseCommand {

    @Subcommand("setkitunlockers")
    @CommandPermission("kitpvp.command.setkitunlockers")
    @CommandCompletion("@players")
    public void run(CommandSender sender, User user, Integer amount) {
        // Both checks return before the write, so a missing target or a non-integer amount leaves
        // the stored count unchanged.
        if (user == null) {
            sender.sendMessage(Message.ERROR_USER_NOT_FOUND.getMessage());
            return;
        }
        if (amount == null) {
            sender.sendMessage(Message.NOT_A_INTEGER.getMessage());
            return;
        }

        // Overwrites the count: a user with 4 unlockers set to 1 ends with 1.
        user.set(UserData.KIT_UNLOCKERS, amount);
        // %unlockers% is filled from the requested amount, not by reading the stored value back.
        sender.sendMessage(Message.COMMAND_STATS_SETKITUNLOCKERS.getMessage().replaceAll("%target%", user.get(UserData.DISPLAYNAME)).replaceAll("%unlockers%", amount.toString()));
    }

}
