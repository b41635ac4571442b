// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

import java.util.List;

/**
 * What a context resolver sees: the arguments not yet taken.
 */
public class BukkitCommandExecutionContext {

    private final List<String> args;

    BukkitCommandExecutionContext(List<String> args) {
        this.args = args;
    }

    /**
     * Takes the next argument away from the remaining ones, or returns null when none is left.
     */
    public String popFirstArg() {
        return args.isEmpty() ? null : args.remove(0);
    }
}
