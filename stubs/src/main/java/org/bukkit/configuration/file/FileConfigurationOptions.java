// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.configuration.file;

import org.bukkit.configuration.MemoryConfigurationOptions;

public class FileConfigurationOptions extends MemoryConfigurationOptions {

    private String header = null;
    /**
     * Bukkit's copyHeader(boolean) setter is missing here.
     */
    private boolean copyHeader = true;

    @Override
    public FileConfigurationOptions copyDefaults(boolean value) {
        super.copyDefaults(value);
        return this;
    }

    /** The comment written at the top of the file (each line prefixed "# "), or null. */
    public String header() {
        return header;
    }

    public FileConfigurationOptions header(String value) {
        this.header = value;
        return this;
    }

    public boolean copyHeader() {
        return copyHeader;
    }
}
