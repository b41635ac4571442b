// Stand-in for the Minecraft server: an objective with its scores per entry.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class CraftObjective implements Objective {

    private final CraftScoreboard scoreboard;
    private String displayName;
    private boolean registered = true;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    CraftObjective(CraftScoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.displayName = name;
    }

    private void checkState() {
        if (!registered) throw new IllegalStateException("Unregistered scoreboard component");
    }

    @Override
    public String getDisplayName() {
        checkState();
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        checkState();
        // No check is made here, while CraftBukkit rejects a null display name or one longer than
        // 32 characters.
        this.displayName = displayName;
    }

    @Override
    public void setDisplaySlot(DisplaySlot slot) {
        checkState();
        scoreboard.slots.values().remove(this);
        if (slot != null) scoreboard.slots.put(slot, this);
    }

    @Override
    public Score getScore(String entry) {
        checkState();
        return new CraftScore(this, entry);
    }

    /** Stub-only: the set scores, by entry. */
    public Map<String, Integer> getScores() {
        return scores;
    }
}
