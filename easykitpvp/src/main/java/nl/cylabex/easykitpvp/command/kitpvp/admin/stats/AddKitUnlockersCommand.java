/*
 * Handles the admin subcommand "kitpvp addkitunlockers <player> <amount>". It adds a signed amount
 * to a user's kit unlocker count and reports the resulting count to the sender.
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
public class AddKitUnlockersCommand extends BaseCommand {

    @Subcommand("addkitunlockers")
    @CommandPermission("kitpvp.command.addkitunlockers")
    @CommandCompletion("@players")
    public void run(CommandSender sender, User user, Integer amount) {
        // Both checks return before anything is read or written, so a missing target or amount
        // only sends an error and leaves the count untouched.
        if (user == null) {
            sender.sendMessage(Message.ERROR_USER_NOT_FOUND.getMessage());
            return;
        }
        if (amount == null) {
            sender.sendMessage(Message.NOT_A_INTEGER.getMessage());
            return;
        }

        // Read, add, write on the stored count: 3 unlockers with amount 2 stores 5, and with
        // amount -1 stores 2.
        int current = user.get(UserData.KIT_UNLOCKERS);
        user.set(UserData.KIT_UNLOCKERS, current + amount);
        // Shares the set-unlockers message. The count is read back after the write, so %unlockers%
        // shows the new total.
        sender.sendMessage(Message.COMMAND_STATS_SETKITUNLOCKERS.getMessage().replaceAll("%target%", user.get(UserData.DISPLAYNAME)).replaceAll("%unlockers%", Integer.toString(user.get(UserData.KIT_UNLOCKERS))));
    }

}
