// Stand-in for PlaceholderAPI (me.clip.placeholderapi), which no registry serves: only the members the plug-in calls.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * A set of placeholders %identifier_params% answered by one plug-in.
 */
public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /**
     * Whether the expansion stays registered when PlaceholderAPI reloads.
     */
    public boolean persist() {
        return false;
    }

    /**
     * Always true here; PlaceholderAPI's default also requires any required plug-in it names.
     */
    public boolean canRegister() {
        return true;
    }

    /**
     * Adds the expansion to PlaceholderAPI; false if it may not register or PlaceholderAPI is not enabled.
     */
    public boolean register() {
        PlaceholderAPIPlugin plugin = PlaceholderAPIPlugin.getInstance();
        if (plugin == null || !canRegister()) return false;
        plugin.registerExpansion(this);
        return true;
    }

    /**
     * The value of a placeholder (params is the part after "identifier_"), or null when unknown.
     */
    public String onRequest(OfflinePlayer player, String params) {
        return onPlaceholderRequest(player != null && player.isOnline() ? player.getPlayer() : null, params);
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }
}
