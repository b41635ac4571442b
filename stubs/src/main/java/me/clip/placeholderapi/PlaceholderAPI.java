// Stand-in for PlaceholderAPI (me.clip.placeholderapi), which no registry serves: only the members the plug-in calls.
package me.clip.placeholderapi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    /**
     * Replaces every %identifier_params% whose identifier names a registered expansion by that
     * expansion's answer for the player; an unknown identifier or a null answer leaves the text as is.
     */
    public static String setPlaceholders(Player player, String text) {
        PlaceholderAPIPlugin plugin = PlaceholderAPIPlugin.getInstance();
        if (plugin == null || text == null) return text;

        StringBuilder result = new StringBuilder();
        int position = 0;
        while (true) {
            int start = text.indexOf('%', position);
            int end = start < 0 ? -1 : text.indexOf('%', start + 1);
            if (end < 0) break;

            String placeholder = text.substring(start + 1, end);
            int separator = placeholder.indexOf('_');
            PlaceholderExpansion expansion = separator > 0 ? plugin.getExpansion(placeholder.substring(0, separator)) : null;
            String value = expansion == null ? null : expansion.onRequest(player, placeholder.substring(separator + 1));
            if (value == null) {
                // The closing % may open the next placeholder.
                result.append(text, position, end);
                position = end;
            } else {
                result.append(text, position, start).append(value);
                position = end + 1;
            }
        }
        return result.append(text.substring(position)).toString();
    }
}
