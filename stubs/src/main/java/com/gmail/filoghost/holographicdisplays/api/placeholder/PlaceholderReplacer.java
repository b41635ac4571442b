// Stand-in for HolographicDisplays (com.gmail.filoghost.holographicdisplays), which no registry serves: only the members the plug-in calls.
package com.gmail.filoghost.holographicdisplays.api.placeholder;

/**
 * Gives the current text of a hologram placeholder.
 */
@FunctionalInterface
public interface PlaceholderReplacer {

    String update();
}
