// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.configuration;

public class ConfigurationOptions {

    private char pathSeparator = '.';
    private boolean copyDefaults = false;

    public char pathSeparator() {
        return pathSeparator;
    }

    /** When true, the defaults count as set values: getKeys, getValues, isSet and saving include them. */
    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }
}
