/*
 * Holds one level's number, required experience, raw display name and reward lines, all set once
 * in the constructor.
 */
package nl.cylabex.easykitpvp.extra.level;

import java.util.List;

import nl.cylabex.easykitpvp.util.common.Text;

public class Level {

    private final int level;
    private final int requiredExperience;
    private final String displayName;
    private final List<String> rewards;

    public Level(int level, int requiredExperience, String displayName, List<String> rewards) {
        this.level = level;
        this.requiredExperience = requiredExperience;
        this.displayName = displayName;
        this.rewards = rewards;
    }

    public int getLevel() {
        return level;
    }

    public int getRequiredExperience() {
        return requiredExperience;
    }

    /**
     * The stored name keeps its raw codes, and each call passes it through Text.color.
     */
    public String getDisplayName() {
        return Text.color(displayName);
    }

    /**
     * Returns the list that was given to the constructor itself, not a copy.
     */
    public List<String> getRewards() {
        return rewards;
    }
}
