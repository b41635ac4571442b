/*
 * Supplies a hologram placeholder with the name of the user at one fixed position on one
 * leaderboard, and looks that user up again on every update.
 */
package nl.cylabex.easykitpvp.extension.holoreplacer;

import com.gmail.filoghost.holographicdisplays.api.placeholder.PlaceholderReplacer;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardType;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardUser;

public class HoloLeaderboardNameReplacer implements PlaceholderReplacer {

    private final LeaderboardType type;
    private final int position;

    public HoloLeaderboardNameReplacer(LeaderboardType type, int position) {
        this.type = type;
        this.position = position;
    }

    @Override
    public String update() {
        LeaderboardUser user = EasyKitpvp.getInstance().getLeaderboardManager().getPosition(type, position);
        // When the lookup yields no user, the hologram shows the text None.
        if (user == null)
            return "None";
        return user.getName();
    }

}
