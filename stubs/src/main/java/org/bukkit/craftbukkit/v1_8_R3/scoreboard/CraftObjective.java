// Stand-in for the Minecraft server: an objective with its scores per entry.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftObjective implements Objective {

    private final CraftScoreboard scoreboard;
    private final String name;
    private final String criteria;
    private String displayName;
    private boolean registered = true;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    CraftObjective(CraftScoreboard scoreboard, String name, String criteria) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
        this.displayName = name;
    }

    private void checkState() {
        if (!registered) throw new IllegalStateException("Unregistered scoreboard component");
    }

    @Override
    public String getName() {
        checkState();
        return name;
    }

    @Override
    public String getDisplayName() {
        checkState();
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        checkState();
        this.displayName = displayName;
    }

    @Override
    public String getCriteria() {
        checkState();
        return criteria;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void unregister() {
        checkState();
        registered = false;
        scoreboard.objectives.remove(name);
        scoreboard.slots.values().remove(this);
    }

    @Override
    public void setDisplaySlot(DisplaySlot slot) {
        checkState();
        scoreboard.slots.values().remove(this);
        if (slot != null) scoreboard.slots.put(slot, this);
    }

    @Override
    public DisplaySlot getDisplaySlot() {
        checkState();
        for (Map.Entry<DisplaySlot, CraftObjective> entry : scoreboard.slots.entrySet()) {
            if (entry.getValue() == this) return entry.getKey();
        }
        return null;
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
