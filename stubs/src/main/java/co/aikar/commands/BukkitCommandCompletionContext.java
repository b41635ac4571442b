// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

/**
 * What a completion handler gets; the plug-in's handlers read nothing from it.
 */
public class BukkitCommandCompletionContext {

    BukkitCommandCompletionContext() {
    }
}
