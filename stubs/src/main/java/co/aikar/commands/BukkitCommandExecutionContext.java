// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * What a context resolver sees: the sender and the arguments not yet taken.
 */
public class BukkitCommandExecutionContext {

    private final CommandSender sender;
    private final List<String> args;

    BukkitCommandExecutionContext(CommandSender sender, List<String> args) {
        this.sender = sender;
        this.args = args;
    }

    public CommandSender getSender() {
        return sender;
    }

    /**
     * Takes the next argument away from the remaining ones, or returns null when none is left.
     */
    public String popFirstArg() {
        return args.isEmpty() ? null : args.remove(0);
    }
}
