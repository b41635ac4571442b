// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Space-separated completions for the arguments after the sub-command, by position: @players
 * (online player names), @id (a completion registered under id) or a literal word.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CommandCompletion {
    String value();
}
