// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {

    /** Throws IllegalArgumentException when an objective of that name exists. */
    Objective registerNewObjective(String name, String criteria);

    Objective getObjective(String name);

    Objective getObjective(DisplaySlot slot);

    void resetScores(String entry);

    Set<String> getEntries();
}
