// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Completions registered under an id, offered where a @CommandCompletion names "@id".
 */
public class CommandCompletions {

    private final Map<String, AsyncCommandCompletionHandler<BukkitCommandCompletionContext>> handlers = new HashMap<>();

    CommandCompletions() {
    }

    /**
     * The stand-in asks the handler on the thread that completes, as the server has no async tab completion.
     */
    public void registerAsyncCompletion(String id, AsyncCommandCompletionHandler<BukkitCommandCompletionContext> handler) {
        handlers.put(id.toLowerCase(), handler);
    }

    AsyncCommandCompletionHandler<BukkitCommandCompletionContext> getHandler(String id) {
        return handlers.get(id.toLowerCase());
    }

    @FunctionalInterface
    public interface AsyncCommandCompletionHandler<C> {

        Collection<String> getCompletions(C context) throws InvalidCommandArgument;
    }
}
