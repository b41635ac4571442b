// Stand-in for the Minecraft server: one entry's score on an objective.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import org.bukkit.scoreboard.Score;

public class CraftScore implements Score {

    private final CraftObjective objective;
    private final String entry;

    CraftScore(CraftObjective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    @Override
    public void setScore(int score) {
        // CraftBukkit checks the objective is registered first; this stub does not.
        objective.scores.put(entry, score);
    }
}
