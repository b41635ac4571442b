// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

/**
 * Base class of every plug-in. The server creates it with the no-arg constructor, hands it its
 * server, description and data folder through init (stub-only), then calls onLoad and
 * setEnabled(true), which calls onEnable.
 */
public abstract class JavaPlugin implements Plugin {

    private boolean enabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;

    /**
     * Bukkit throws IllegalStateException unless its plug-in class loader loaded the class, but
     * this accepts any caller.
     */
    public JavaPlugin() {
    }

    /** Stub-only: what Bukkit's plug-in loader sets up before onLoad. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = new PluginLogger(this);
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Enables or disables the plug-in, calling onEnable or onDisable on a change. Protected in
     * Bukkit; public here so the server's plug-in manager (another package) can call it.
     */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public String toString() {
        return description.getFullName();
    }
}
