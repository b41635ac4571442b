// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

    String getName();

    String getDisplayName();

    void kickPlayer(String message);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    int getFoodLevel();

    void setFoodLevel(int value);

    int getLevel();

    float getExp();
}
