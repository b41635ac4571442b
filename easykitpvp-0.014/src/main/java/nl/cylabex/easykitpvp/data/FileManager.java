/*
 * Builds the default scoreboard lines, then registers defaults for three stores (Config, Kits and
 * UserData) and saves each one so that missing keys are written out. The constructor has to run
 * before loadJoinMessage, which relies on the joinmessage defaults registered here when the file
 * lacks those keys. loadJoinMessage copies the configured join message into the static map on
 * PlayerJoin.
 */
package nl.cylabex.easykitpvp.data;

import java.util.ArrayList;
import java.util.HashMap;

import nl.cylabex.easykitpvp.event.PlayerJoin;

public class FileManager {

    /**
     * Default value for scoreboard.lines. The constructor fills this list before passing it to
     * addDefault, and lines appear in the order they are added.
     */
    public ArrayList<String> defaultScoreboard = new ArrayList<>();

    public FileManager() {
        defaultScoreboard.add("%EMPTY%");
        defaultScoreboard.add("&b&lLevel:");
        defaultScoreboard.add("&f Experience: &a%experience%");
        defaultScoreboard.add("&f Level: &a%level%");
        defaultScoreboard.add("%EMPTY%");
        defaultScoreboard.add("&b&lStatus:");
        defaultScoreboard.add("&f Kills: &a%kills%");
        defaultScoreboard.add("&f Deaths: &a%deaths%");
        defaultScoreboard.add("&f Coins: &a%coins%");
        defaultScoreboard.add("&f KD ratio: &a%kd%");
        defaultScoreboard.add("&f Kit unlockers: &a%kitunlockers%");
        defaultScoreboard.add("&f Killstreak: &a%killstreak%");
        defaultScoreboard.add("&f highest Killstreak: &a%best-killstreak%");
        defaultScoreboard.add("&7   plugin by KitDev");

        Config.getCustomConfig();
        // copyDefaults(true) makes the save below write every registered default whose key is
        // absent from the file, while keys already present keep their stored values.
        Config.getCustomConfig().options().copyDefaults(true);
        Config.getCustomConfig().addDefault("joinmessage.message", "&eThis server runs &6EasyKitpvp &eby &6KitDev&e.");
        Config.getCustomConfig().addDefault("joinmessage.enabled", true);

        // Spawn fields default to empty strings, not numbers, so an unset spawn is stored as six
        // blank entries.
        Config.getCustomConfig().addDefault("spawn.WORLD", "");
        Config.getCustomConfig().addDefault("spawn.X", "");
        Config.getCustomConfig().addDefault("spawn.Y", "");
        Config.getCustomConfig().addDefault("spawn.Z", "");
        Config.getCustomConfig().addDefault("spawn.YAW", "");
        Config.getCustomConfig().addDefault("spawn.PITCH", "");
        Config.getCustomConfig().addDefault("scoreboard.enabled", true);
        Config.getCustomConfig().addDefault("scoreboard.header", "&bEasy&aKitpvp");
        Config.getCustomConfig().addDefault("scoreboard.lines", defaultScoreboard);

        Config.saveCustomConfig();

        Kits.getCustomConfig();
        Kits.getCustomConfig().options().copyDefaults(true);
        Kits.getCustomConfig().addDefault("last", 0);
        Kits.getCustomConfig().addDefault("kits", "");
        Kits.saveCustomConfig();

        UserData.getCustomConfig();
        UserData.getCustomConfig().options().copyDefaults(true);
        UserData.getCustomConfig().addDefault("users", "");
        UserData.saveCustomConfig();
    }

    public void loadJoinMessage() {
        // A fresh map is made on every call, so calling this with joinmessage.enabled off leaves
        // the map empty instead of keeping an earlier message; the only key used is JOINMESSAGE.
        PlayerJoin.joinMessage = new HashMap<>();
        if (Config.getCustomConfig().getBoolean("joinmessage.enabled")) {
            PlayerJoin.joinMessage.put("JOINMESSAGE", Config.getCustomConfig().getString("joinmessage.message"));
        }
    }
}
