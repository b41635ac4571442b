/*
 * Exposes player statistics to PlaceholderAPI under the ekp identifier. Both request callbacks
 * look up the plugin's user, return an empty string when the player or user is missing, and pass
 * the identifier to getPlaceholder. That method matches it against fixed names and then against
 * each leaderboard's position placeholder. setPlaceholders goes the other way, filling in
 * placeholders from any expansion in text the plugin displays.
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

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PAPIHook extends PlaceholderExpansion {

    private final EasyKitpvp plugin;
    private final boolean hooked;

    public PAPIHook(EasyKitpvp plugin) {
        this.plugin = plugin;
        this.hooked = true;

        Logger.info("Successfully hooked into PlaceholderAPI.");
    }

    /**
     * Check if PlaceholderAPI can be hooked
     *
     * @return boolean whether PlaceholderAPI is present
     */
    public static boolean canHook() {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
    }

    /**
     * Set all the PlaceholderAPI placeholders in the text.
     *
     * @param player the player who could have placeholders
     * @param line   the text to replace placeholders in
     * @return the string line to display
     */
    public String setPlaceholders(Player player, String line) {
        if (!isHooked()) return line;
        // When not hooked, the text is returned unchanged.
        return PlaceholderAPI.setPlaceholders(player, line);
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads its expansions.
        return true;
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    @NotNull
    public String getAuthor() {
        // Uses the list's own string form, so two authors print as [A, B].
        return plugin.getDescription().getAuthors().toString();
    }

    @Override
    @NotNull
    public String getIdentifier() {
        // This is the prefix before the first underscore, so %ekp_kills% arrives in the callbacks
        // as kills.
        return "ekp";
    }

    @Override
    @NotNull
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    private String getPlaceholder(User user, String identifier) {
        // Matching is exact and case-sensitive, and the first equal name wins; non-string values
        // such as integers are turned to text with toString.
        if (identifier.equals("name")) return user.get(UserData.DISPLAYNAME).toString();
        if (identifier.equals("kills")) return user.get(UserData.KILLS).toString();
        if (identifier.equals("assists")) return user.get(UserData.ASSISTS).toString();
        if (identifier.equals("deaths")) return user.get(UserData.DEATHS).toString();
        if (identifier.equals("kd_ratio")) return "" + user.getKdRatio();
        if (identifier.equals("coins")) return user.get(UserData.COINS).toString();
        if (identifier.equals("experience")) return user.get(UserData.EXPERIENCE).toString();
        if (identifier.equals("level")) return user.get(UserData.LEVEL).toString();
        if (identifier.equals("level_name")) {
            // A level missing from the levels file gives an empty name. getDisplayName is already
            // coloured.
            Level level = EasyKitpvp.getInstance().getLevelManager().getLevel(user.get(UserData.LEVEL));
            return level != null ? level.getDisplayName() : "";
        }
        if (identifier.equals("killstreak_best")) return user.get(UserData.HIGHEST_KILLSTREAK).toString();
        if (identifier.equals("kitunlockers")) return user.get(UserData.KIT_UNLOCKERS).toString();
        if (identifier.equals("bounty")) return user.get(UserData.BOUNTY).toString();
        // The underscore-prefixed entries are per-session values that resetCache in the user
        // object removes, so these report their defaults once cleared.
        if (identifier.equals("buildmode")) return user.get(UserData._CACHE_BUILDMODE).toString();
        if (identifier.equals("killstreak")) return user.get(UserData._CACHE_KILLSTREAK).toString();
        if (identifier.equals("kills_online")) return user.get(UserData._CACHE_SESSION_KILLS).toString();
        if (identifier.equals("assists_online")) return user.get(UserData._CACHE_SESSION_ASSISTS).toString();
        if (identifier.equals("deaths_online")) return user.get(UserData._CACHE_SESSION_DEATHS).toString();
        if (identifier.equals("coins_online")) return user.get(UserData._CACHE_SESSION_COINS).toString();
        for (LeaderboardType leaderboard : LeaderboardType.values()) {
            // An identifier made of a leaderboard name plus _pos returns the player's position,
            // looked up by display name rather than UUID.
            if (identifier.equals(leaderboard.getName() + "_pos")) {
                return Integer.toString(EasyKitpvp.getInstance().getLeaderboardManager().getPosition(leaderboard, user.get(UserData.DISPLAYNAME).toString()));
            }
        }
        // Null marks the identifier as unknown to PlaceholderAPI, unlike the empty string used for
        // a missing player or user.
        return null;
    }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String identifier) {
        if (player == null) {
            return "";
        }
        // This path also serves offline players, so the lookup is by UUID.
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player.getUniqueId());
        if (user == null) return "";
        return getPlaceholder(user, identifier);
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String identifier) {
        if (player == null) {
            return "";
        }
        // Online requests look the user up by Player instead.
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);
        if (user == null) return "";
        return getPlaceholder(user, identifier);
    }

    public boolean isHooked() {
        return hooked;
    }
}
