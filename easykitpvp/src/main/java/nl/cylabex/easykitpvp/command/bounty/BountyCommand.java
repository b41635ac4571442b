/*
 * Handles a bare "/bounty". The @Default method only sends the unknown-subcommand error through
 * Logger, so the command does nothing useful without one of the subcommands defined by the other
 * bounty classes.
 */
package nl.cylabex.easykitpvp.command.bounty;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.Logger;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

@CommandAlias("bounty")
public class BountyCommand extends BaseCommand {

    @Default
    public void run(@NotNull CommandSender sender){
        Logger.sendError(sender, Message.ERROR_UNKNOWN_SUB_COMMAND.getMessage());
    }
}
