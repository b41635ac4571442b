// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

import java.util.HashMap;
import java.util.Map;

import co.aikar.commands.contexts.ContextResolver;

/**
 * The resolvers for command parameter types other than the sender, String and Integer.
 */
public class CommandContexts {

    private final Map<Class<?>, ContextResolver<?, BukkitCommandExecutionContext>> resolvers = new HashMap<>();

    CommandContexts() {
    }

    public <T> void registerContext(Class<T> context, ContextResolver<T, BukkitCommandExecutionContext> supplier) {
        resolvers.put(context, supplier);
    }

    ContextResolver<?, BukkitCommandExecutionContext> getResolver(Class<?> type) {
        return resolvers.get(type);
    }
}
