/*
 * Holds the plugin's version strings and runtime flags as mutable statics, and prints an
 * information banner to the server console. print reads those statics, the global Vault setting
 * and the game manager's update-check option. Every line except the blank ones goes through color,
 * so it carries the prefix and has its & codes translated. updateFound, vaultHooked and
 * latestVersion are public and only read here, so they must be set before print runs for the
 * banner to reflect them.
 */
package nl.cylabex.easykitpvp.extra;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.util.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class About {

    public static String version = "0.4";
    public static String versionType = "DEVELOPER-BETA";
    public static String versionBuild = "3";

    public static String prefix = "&c[EasyKitpvp] &7";

    /**
     * Both flags start false, and print only reports on them.
     */
    public static boolean updateFound = false;
    public static boolean vaultHooked = false;
    /**
     * Only printed when updateFound is true, so it may stay null otherwise.
     */
    public static String latestVersion;

    public static ArrayList<String> versionInformation () {
        ArrayList<String> information = new ArrayList<>();
        information.add("Watch out! This version is still in");
        information.add("beta. So there are still buggs in the");
        information.add("plugin, Please report buggs to the plugin");
        information.add("creator ExampleDev. http://chat.example/invite");

        return information;
    }

    public static void print () {
        Bukkit.getServer().getConsoleSender().sendMessage("");
        // replaceFirst removes only the first v in the formatted server version string.
        Bukkit.getServer().getConsoleSender().sendMessage(color("Spigot version: " + Utilities.getVersionFormat().replaceFirst("v", "")));
        // Joins the three version fields with hyphens, which gives 0.4-DEVELOPER-BETA-3 with the
        // values above.
        Bukkit.getServer().getConsoleSender().sendMessage(color("Plugin version: " + version + "-" + versionType + "-" + versionBuild));
        Bukkit.getServer().getConsoleSender().sendMessage(color("Version type: " + versionType));
        if (Setting.GLOBAL_USE_VAULT.getBoolean() && vaultHooked) Bukkit.getServer().getConsoleSender().sendMessage(color("Vault: Hooked successfully!"));
        Bukkit.getServer().getConsoleSender().sendMessage("");
        // The update result is printed only when update checking is enabled, whatever updateFound
        // holds.
        if (EasyKitpvp.getInstance().getGameManager().isCheckForPluginUpdatesEnabled()) {
            if (updateFound) {
                Bukkit.getServer().getConsoleSender().sendMessage(color("Update found, (version " + latestVersion + ")"));
                Bukkit.getServer().getConsoleSender().sendMessage(color("Download: http://www.spigotmc.org/resources/49813"));
            } else {
                Bukkit.getServer().getConsoleSender().sendMessage(color("Plugin is up-to-date, no new updates where found."));
            }
        }
        Bukkit.getServer().getConsoleSender().sendMessage("");
        for (String s : versionInformation()) {
            Bukkit.getServer().getConsoleSender().sendMessage(color(s));
        }
        Bukkit.getServer().getConsoleSender().sendMessage("");

    }

    /**
     * The prefix is added before translation, so & codes inside the prefix also become colors.
     */
    private static String color (String msg) {
        return ChatColor.translateAlternateColorCodes('&', prefix + msg);
    }

}
