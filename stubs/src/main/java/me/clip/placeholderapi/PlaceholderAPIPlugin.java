// Stand-in for PlaceholderAPI (me.clip.placeholderapi), which no registry serves: only the members the plug-in calls.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in named PlaceholderAPI; while enabled it holds the registered expansions by identifier.
 */
public class PlaceholderAPIPlugin extends JavaPlugin {

    private static PlaceholderAPIPlugin instance;

    private final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    public static PlaceholderAPIPlugin getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
    }

    @Override
    public void onDisable() {
        expansions.clear();
        if (instance == this) instance = null;
    }

    /**
     * Stub-only (PlaceholderAPI keeps this in its expansion manager): a newer expansion with the same
     * identifier replaces the older one.
     */
    public void registerExpansion(PlaceholderExpansion expansion) {
        expansions.put(expansion.getIdentifier().toLowerCase(), expansion);
    }

    /**
     * Stub-only: the expansion registered under the identifier, or null.
     */
    public PlaceholderExpansion getExpansion(String identifier) {
        return expansions.get(identifier.toLowerCase());
    }
}
