/*
 * Supplies a hologram placeholder with the score of the user at one fixed position on one
 * leaderboard, and looks that user up again on every update.
 */
package nl.cylabex.easykitpvp.extension.holoreplacer;

import com.gmail.filoghost.holographicdisplays.api.placeholder.PlaceholderReplacer;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardType;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardUser;

public class HoloLeaderboardValueReplacer implements PlaceholderReplacer {

    private final LeaderboardType type;
    private final int position;

    public HoloLeaderboardValueReplacer(LeaderboardType type, int position) {
        this.type = type;
        this.position = position;
    }

    @Override
    public String update() {
        LeaderboardUser user = EasyKitpvp.getInstance().getLeaderboardManager().getPosition(type, position);
        // With no user at that position the placeholder shows 0, so the hologram still shows a
        // number.
        if (user == null)
            return "0";
        return Integer.toString(user.getValue());
    }

}
