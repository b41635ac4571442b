// Stand-in for the Minecraft server: one entry's score on an objective.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScore implements Score {

    private final CraftObjective objective;
    private final String entry;

    CraftScore(CraftObjective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    @Override
    public String getEntry() {
        return entry;
    }

    @Override
    public Objective getObjective() {
        return objective;
    }

    @Override
    public int getScore() {
        return objective.scores.getOrDefault(entry, 0);
    }

    @Override
    public void setScore(int score) {
        objective.scores.put(entry, score);
    }

    @Override
    public boolean isScoreSet() {
        return objective.scores.containsKey(entry);
    }

    @Override
    public Scoreboard getScoreboard() {
        return objective.getScoreboard();
    }
}
