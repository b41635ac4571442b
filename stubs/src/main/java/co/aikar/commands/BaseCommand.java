// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

/**
 * Base of every command class; the manager reads the class and method annotations.
 */
public abstract class BaseCommand {
}
