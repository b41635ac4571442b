/*
 * Handles the bare /kitpvp command by sending the sender an unknown-subcommand error; ACF merges
 * the other @CommandAlias("kitpvp") classes into this root as its subcommands.
 */
package nl.cylabex.easykitpvp.command.kitpvp;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.Logger;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

@CommandAlias("kitpvp")
public class KitpvpCommand extends BaseCommand {

    /**
     * Takes only the sender, so it covers /kitpvp typed with no arguments.
     */
    @Default
    public void run(final @NotNull CommandSender sender) {
        Logger.sendError(sender, Message.ERROR_UNKNOWN_SUB_COMMAND.getMessage());
    }

}
