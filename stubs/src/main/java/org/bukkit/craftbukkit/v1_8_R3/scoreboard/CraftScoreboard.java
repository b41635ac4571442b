// Stand-in for the Minecraft server: a scoreboard holding objectives, their scores and display slots.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {

    final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
    final Map<DisplaySlot, CraftObjective> slots = new EnumMap<>(DisplaySlot.class);

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        // Here the criteria is ignored and names are not checked. CraftBukkit rejects a null name
        // or criteria and any name over 16 characters.
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        CraftObjective objective = new CraftObjective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    @Override
    public Objective getObjective(DisplaySlot slot) {
        return slots.get(slot);
    }

    @Override
    public void resetScores(String entry) {
        for (CraftObjective objective : objectives.values()) objective.scores.remove(entry);
    }

    @Override
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (CraftObjective objective : objectives.values()) entries.addAll(objective.scores.keySet());
        return entries;
    }
}
