// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.plugin;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** A plug-in's logger: every record is prefixed with "[name] " and handed to the server's logger. */
public class PluginLogger extends Logger {

    private final String prefix;

    public PluginLogger(Plugin context) {
        super(context.getClass().getCanonicalName(), null);
        this.prefix = "[" + context.getDescription().getName() + "] ";
        // Falls back to the root logger with no server, which Bukkit does not do.
        Logger serverLogger = context.getServer() == null ? null : context.getServer().getLogger();
        setParent(serverLogger != null ? serverLogger : Logger.getLogger(""));
        setLevel(Level.ALL);
    }

    @Override
    public void log(LogRecord logRecord) {
        logRecord.setMessage(prefix + logRecord.getMessage());
        super.log(logRecord);
    }
}
