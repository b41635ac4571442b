/*
 * Lists the seven leaderboard kinds, each with a lowercase name that getByName() matches without
 * regard to case and getLeaderboardNames() returns in declaration order.
 */
package nl.cylabex.easykitpvp.leaderboard;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum LeaderboardType {

    KILLS("kills"),
    ASSISTS("assists"),
    DEATHS("deaths"),
    CURRENT_KILLSTREAK("killstreak"),
    HIGHEST_KILLSTREAK("highest-killstreak"),
    COINS("coins"),
    LEVEL("level");

    private final String name;

    /**
     * Returns null when no name matches, so "Kills" finds KILLS but "kill" finds nothing.
     */
    public static LeaderboardType getByName(String name) {
        for (LeaderboardType type : values()) {
            if (type.getName().equalsIgnoreCase(name))
                return type;
        }

        return null;
    }

    public static List<String> getLeaderboardNames() {

        List<String> list = new ArrayList<>();

        for (LeaderboardType type : values())
            list.add(type.getName());

        return list;
    }
}
