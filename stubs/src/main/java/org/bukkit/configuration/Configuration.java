// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.configuration;


/** The root section, with its defaults and options. */
public interface Configuration extends ConfigurationSection {

    @Override
    void addDefault(String path, Object value);

    Configuration getDefaults();

    ConfigurationOptions options();
}
