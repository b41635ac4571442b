/*
 * Registers leaderboard placeholders with HolographicDisplays when the hook is built: for each
 * leaderboard type and positions 1 through 10 it adds a name and a value placeholder, each with
 * its own replacer.
 */
package nl.cylabex.easykitpvp.extension;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extension.holoreplacer.HoloLeaderboardNameReplacer;
import nl.cylabex.easykitpvp.extension.holoreplacer.HoloLeaderboardValueReplacer;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardType;
import nl.cylabex.easykitpvp.util.Logger;

import org.bukkit.Bukkit;

public class HoloHook {

    private final EasyKitpvp plugin;
    private final boolean hooked;

    public HoloHook(EasyKitpvp plugin) {
        this.plugin = plugin;
        this.hooked = true;

        for (LeaderboardType leaderboard : LeaderboardType.values()) {
            for (int i = 1; i <= 10; i++) {
                // Placeholders read like %ekp_<leaderboard>_name_3%, giving 20 per leaderboard
                // type.
                HologramsAPI.registerPlaceholder(this.plugin, "%ekp_" + leaderboard.getName() + "_name_" + i + "%", 30, new HoloLeaderboardNameReplacer(leaderboard, i));
                HologramsAPI.registerPlaceholder(this.plugin, "%ekp_" + leaderboard.getName() + "_value_" + i + "%", 30, new HoloLeaderboardValueReplacer(leaderboard, i));
            }
        }

        Logger.info("Successfully hooked into HolographicDisplays.");
    }

    /**
     * Check if the hologram plugin can be hooked
     *
     * @return boolean whether the hologram plugin is present
     */
    public static boolean canHook() {
        // This only checks that the plugin is loaded; the constructor is the step that registers
        // anything, and hooked is true for any built instance.
        return Bukkit.getPluginManager().getPlugin("HolographicDisplays") != null;
    }


    public EasyKitpvp getPlugin() {
        return plugin;
    }

    public boolean isHooked() {
        return hooked;
    }
}
