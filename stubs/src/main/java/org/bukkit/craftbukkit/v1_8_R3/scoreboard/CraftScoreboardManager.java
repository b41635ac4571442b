// Stand-in for the Minecraft server: the scoreboard manager (one main scoreboard, new ones on request).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftScoreboardManager implements ScoreboardManager {

    private final CraftScoreboard mainScoreboard = new CraftScoreboard();

    @Override
    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    @Override
    public Scoreboard getNewScoreboard() {
        return new CraftScoreboard();
    }
}
