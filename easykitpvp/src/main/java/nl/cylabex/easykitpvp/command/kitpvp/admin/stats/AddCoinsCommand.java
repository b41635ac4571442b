/*
 * Handles the admin subcommand "kitpvp addcoins <player> <amount>". It adds a signed amount to a
 * user's stored coin total and reports the new total to the sender.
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
public class AddCoinsCommand extends BaseCommand {

    @Subcommand("addcoins")
    @CommandPermission("kitpvp.command.addcoins")
    @CommandCompletion("@players")
    public void run(CommandSender sender, User user, Integer amount) {
        if (user == null) {
            sender.sendMessage(Message.ERROR_USER_NOT_FOUND.getMessage());
            return;
        }
        if (amount == null) {
            sender.sendMessage(Message.NOT_A_INTEGER.getMessage());
            return;
        }

        // Reads the stored total, adds the amount and writes the sum back. A negative amount
        // lowers the total: 100 coins with amount -30 stores 70.
        int current = user.get(UserData.COINS);
        user.set(UserData.COINS, current + amount);
        // Reuses the set-coins message and reads the total back after the write, so the sender
        // sees the new balance rather than the amount added.
        sender.sendMessage(Message.COMMAND_STATS_SETCOINS.getMessage().replaceAll("%target%", user.get(UserData.DISPLAYNAME)).replaceAll("%coins%", Integer.toString(user.get(UserData.COINS))));
    }

}
