/*
 * Handles "/bounty clear <target>", an admin subcommand that sets the target's stored bounty to
 * zero and confirms this to the sender. Coins are not returned to anyone who placed the bounty;
 * the value is simply overwritten. Tab completion for the argument uses the "@players" source.
 */
package nl.cylabex.easykitpvp.command.bounty.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandCompletion;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

@CommandAlias("bounty")
public class ClearBountyCommand extends BaseCommand {

    @Subcommand("clear")
    @CommandPermission("kitpvp.bounty.clear")
    @CommandCompletion("@players")
    public void run(@NotNull CommandSender sender, User target){
        if(target == null){
            sender.sendMessage(Message.ERROR_USER_NOT_FOUND.getMessage());
            return;
        }

        // The bounty is overwritten rather than reduced, so any amount becomes 0. A target whose
        // bounty is already zero still produces the confirmation message.
        target.set(UserData.BOUNTY, 0);
        sender.sendMessage(Message.BOUNTY_REMOVED.getMessage().replaceAll("%target%", target.get(UserData.DISPLAYNAME)));
    }
}
