// Stand-in for the plug-in's relocated copy of bStats (no registry serves it under this name): the served org.bstats.bukkit.Metrics under the name the plug-in calls.
package nl.cylabex.easykitpvp.bstats.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's jar carries bStats relocated to this package; here the name hands on to the served
 * org.bstats.bukkit.Metrics. Whether anything is sent is the server owner's choice in
 * plugins/bStats/config.yml (the stand-in server writes "enabled: false").
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    static {
        // The served class refuses to start from its own package (org.bstats), to catch plug-ins that
        // forgot to relocate it. Under this name it stands for a relocated copy, so the check is
        // switched off, unless someone has set the property already.
        if (System.getProperty("bstats.relocatecheck") == null) System.setProperty("bstats.relocatecheck", "false");
    }

    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
