// Stand-in for HolographicDisplays (com.gmail.filoghost.holographicdisplays), which no registry serves: only the members the plug-in calls.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.Map;

import com.gmail.filoghost.holographicdisplays.HolographicDisplays;
import com.gmail.filoghost.holographicdisplays.api.placeholder.PlaceholderReplacer;

import org.bukkit.plugin.Plugin;

public final class HologramsAPI {

    private HologramsAPI() {
    }

    /**
     * Registers a placeholder text (e.g. "%ekp_kills_name_1%") shown in holograms as the replacer's
     * answer. The stand-in has no holograms to refresh, so it asks the replacer each time a text is
     * filled in and does not use the refresh rate. False if the text is already registered or
     * HolographicDisplays is not enabled.
     */
    public static boolean registerPlaceholder(Plugin plugin, String textPlaceholder, double refreshRate, PlaceholderReplacer replacer) {
        HolographicDisplays holographicDisplays = HolographicDisplays.getInstance();
        if (holographicDisplays == null) return false;
        return holographicDisplays.getPlaceholders().putIfAbsent(textPlaceholder, replacer) == null;
    }

    /**
     * Stub-only: the text a hologram line would show, every registered placeholder replaced by its
     * replacer's current answer.
     */
    public static String replacePlaceholders(String text) {
        HolographicDisplays holographicDisplays = HolographicDisplays.getInstance();
        if (holographicDisplays == null || text == null) return text;
        for (Map.Entry<String, PlaceholderReplacer> entry : holographicDisplays.getPlaceholders().entrySet()) {
            if (text.contains(entry.getKey())) text = text.replace(entry.getKey(), entry.getValue().update());
        }
        return text;
    }
}
