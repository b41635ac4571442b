package nl.cylabex.easykitpvp.leaderboard;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One leaderboard entry: a user's display name and the value ranked on.
 */
@Getter
@AllArgsConstructor
public class LeaderboardUser {

    private final String name;
    /**
     * The value as it was when the board was last rebuilt.
     */
    private final int value;

}
