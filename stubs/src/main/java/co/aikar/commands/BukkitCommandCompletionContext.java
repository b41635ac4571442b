// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

import org.bukkit.command.CommandSender;

/**
 * What a completion handler sees: the sender and the argument being typed.
 */
public class BukkitCommandCompletionContext {

    private final CommandSender sender;
    private final String input;

    BukkitCommandCompletionContext(CommandSender sender, String input) {
        this.sender = sender;
        this.input = input;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getInput() {
        return input;
    }
}
