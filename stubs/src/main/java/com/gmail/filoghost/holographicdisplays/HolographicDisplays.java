// Stand-in for HolographicDisplays (com.gmail.filoghost.holographicdisplays), which no registry serves: only the members the plug-in calls.
package com.gmail.filoghost.holographicdisplays;

import java.util.LinkedHashMap;
import java.util.Map;

import com.gmail.filoghost.holographicdisplays.api.placeholder.PlaceholderReplacer;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in named HolographicDisplays; while enabled it holds the registered hologram placeholders.
 */
public class HolographicDisplays extends JavaPlugin {

    private static HolographicDisplays instance;

    private final Map<String, PlaceholderReplacer> placeholders = new LinkedHashMap<>();

    public static HolographicDisplays getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
    }

    @Override
    public void onDisable() {
        placeholders.clear();
        if (instance == this) instance = null;
    }

    /**
     * Stub-only: the placeholder texts and their replacers, in the order they were registered.
     */
    public Map<String, PlaceholderReplacer> getPlaceholders() {
        return placeholders;
    }
}
