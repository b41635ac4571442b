// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.scoreboard;

public interface Score {

    void setScore(int score);
}
