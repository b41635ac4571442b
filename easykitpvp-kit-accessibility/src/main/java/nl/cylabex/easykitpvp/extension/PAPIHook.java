/*
 * Exposes a player's statistics to PlaceholderAPI under the identifier ekp, so text with
 * placeholders like %ekp_kills% receives the player's value. Both request entry points resolve the
 * user through the user manager and pass it to one lookup that maps each identifier to a UserData
 * read, the level name or a leaderboard position. Unknown identifiers return null, which
 * PlaceholderAPI treats as unhandled.
 */
package nl.cylabex.easykitpvp.extension;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.level.Level;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardType;
import nl.cylabex.easykitpvp.util.Logger;
import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PAPIHook extends PlaceholderExpansion {

    private final EasyKitpvp plugin;
    /**
     * Set true in the constructor and never changed, so setPlaceholders always forwards once an
     * instance exists.
     */
    private final boolean hooked;

    public PAPIHook(EasyKitpvp plugin) {
        this.plugin = plugin;
        this.hooked = true;
        Logger.info("Successfully hooked into PlaceholderAPI.");
    }

    /**
     * Checks only that a plugin named PlaceholderAPI is loaded; the constructor does no check of
     * its own.
     */
    public static boolean canHook() {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
    }

    public String setPlaceholders(Player player, String line) {
        if (!this.isHooked())
            return line;

        return PlaceholderAPI.setPlaceholders(player, line);
    }

    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads.
     */
    public boolean persist() {
        return true;
    }

    public boolean canRegister() {
        return true;
    }

    @NotNull
    public String getAuthor() {
        // The author list's toString form, e.g. [A, B] for two authors.
        return plugin.getDescription().getAuthors().toString();
    }

    @NotNull
    public String getIdentifier() {
        return "ekp";
    }

    @NotNull
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    private String getPlaceholder(User user, String identifier) {
        // The level is resolved on every request, not only for level_name; when no level matches,
        // level_name gives an empty string.
        Level level = EasyKitpvp.getInstance().getLevelManager().getLevel(user.get(UserData.LEVEL));

        if (identifier.equals("name")) {
            return user.get(UserData.DISPLAYNAME).toString();
        } else if (identifier.equals("kills")) {
            return user.get(UserData.KILLS).toString();
        } else if (identifier.equals("assists")) {
            return user.get(UserData.ASSISTS).toString();
        } else if (identifier.equals("deaths")) {
            return user.get(UserData.DEATHS).toString();
        } else if (identifier.equals("kd_ratio")) {
            return user.getKdRatio() + "";
        } else if (identifier.equals("coins")) {
            return user.get(UserData.COINS).toString();
        } else if (identifier.equals("experience")) {
            return user.get(UserData.EXPERIENCE).toString();
        } else if (identifier.equals("level")) {
            return user.get(UserData.LEVEL).toString();
        } else if (identifier.equals("level_name")) {
            return level != null ? Text.color(level.getDisplayName()) : "";
        } else if (identifier.equals("killstreak_best")) {
            return user.get(UserData.HIGHEST_KILLSTREAK).toString();
        } else if (identifier.equals("kitunlockers")) {
            return user.get(UserData.KIT_UNLOCKERS).toString();
        } else if (identifier.equals("bounty")) {
            return user.get(UserData.BOUNTY).toString();
        } else if (identifier.equals("buildmode")) {
            // Identifiers from here on read underscore-prefixed entries, which resetCache clears.
            return user.get(UserData._CACHE_BUILDMODE).toString();
        } else if (identifier.equals("killstreak")) {
            return user.get(UserData._CACHE_KILLSTREAK).toString();
        } else if (identifier.equals("kills_online")) {
            return user.get(UserData._CACHE_SESSION_KILLS).toString();
        } else if (identifier.equals("assists_online")) {
            return user.get(UserData._CACHE_SESSION_ASSISTS).toString();
        } else if (identifier.equals("deaths_online")) {
            return user.get(UserData._CACHE_SESSION_DEATHS).toString();
        } else if (identifier.equals("coins_online")) {
            return user.get(UserData._CACHE_SESSION_COINS).toString();
        }

        // Any other identifier is tried as a leaderboard name plus _pos, and the position is
        // looked up by the player's display name.
        for (LeaderboardType leaderboard : LeaderboardType.values()) {
            if (identifier.equals(leaderboard.getName() + "_pos")) {
                return Integer.toString(EasyKitpvp.getInstance().getLeaderboardManager().getPosition(leaderboard, user.get(UserData.DISPLAYNAME).toString()));
            }
        }

        return null;
    }

    /**
     * Serves offline players as well; a null player, or one the user manager has no user for,
     * gives an empty string rather than null.
     */
    public String onRequest(OfflinePlayer player, @NotNull String identifier) {
        if (player == null) {
            return "";
        }

        User user = EasyKitpvp.getInstance().getUserManager().getUser(player.getUniqueId());
        if (user == null) {
            return "";
        }

        return getPlaceholder(user, identifier);
    }

    /**
     * Online-player entry point with the same empty-string results as onRequest.
     */
    public String onPlaceholderRequest(Player player, @NotNull String identifier) {
        if (player == null) {
            return "";
        }

        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);
        if (user == null) {
            return "";
        }

        return getPlaceholder(user, identifier);
    }

    public boolean isHooked() {
        return hooked;
    }
}
