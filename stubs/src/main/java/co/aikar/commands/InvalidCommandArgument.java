// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

/**
 * Thrown while resolving an argument; its message goes to the sender and the command does not run.
 */
public class InvalidCommandArgument extends RuntimeException {

    public InvalidCommandArgument(String message) {
        super(message);
    }
}
