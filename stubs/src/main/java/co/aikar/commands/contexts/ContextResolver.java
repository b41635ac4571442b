// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands.contexts;

import co.aikar.commands.InvalidCommandArgument;

/**
 * Turns the next argument(s) of a command into a value of type T.
 */
@FunctionalInterface
public interface ContextResolver<T, C> {

    T getContext(C c) throws InvalidCommandArgument;
}
