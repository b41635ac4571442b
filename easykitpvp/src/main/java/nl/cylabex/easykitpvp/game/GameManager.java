/*
 * Holds the main config settings and the list of players who are fighting, and builds each
 * player's sidebar lines. The constructor first registers the defaults and saves the file, then
 * loads the values, so every key exists before it is read. loadConfig() reads the file again on
 * each reload(), and setSpawnLocation() writes the spawn back to the same configuration.
 * getSidebarContent() fills the configured line template with the player's user stats and, only
 * when the level system is on, with level data.
 */
package nl.cylabex.easykitpvp.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.level.Level;
import nl.cylabex.easykitpvp.extra.message.MessageReplacer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Lombok makes a getter for each field, so getFighting() returns the list itself and other code
 * adds and removes UUIDs through it.
 */
@Getter
public class GameManager {

    // manager
    private final List<UUID> fighting = new ArrayList<>();

    // config
    private boolean checkForPluginUpdatesEnabled;
    private boolean spawnTeleportOnJoinEnabled;
    private Location spawnLocation;
    private boolean sidebarEnabled;
    private String sidebarHeader;
    private List<String> sidebarContent;

    /**
     * Defaults must be added and saved before loadConfig(), because load() reads the file from
     * disk and a fresh file would otherwise lack the keys.
     */
    public GameManager() {
        this.initializeConfig();
        this.loadConfig();
    }

    /**
     * Each setting group has its own try block, so a failure in the spawn section does not stop
     * the sidebar settings from loading.
     */
    private void loadConfig() {

        FileConfiguration config = EasyKitpvp.getInstance().getMainConfig().getConfiguration();
        try {
            // Reloading from disk picks up manual edits made since startup; if it fails, the trace
            // is printed and the values already in memory are read.
            config.load(EasyKitpvp.getInstance().getMainConfig().getFile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkForPluginUpdatesEnabled = config.getBoolean("check-for-updates", true);

        try {
            // An unknown or unloaded world name gives null here, handled below.
            World world = Bukkit.getWorld(config.getString("spawn.world"));
            double x = config.getDouble("spawn.x");
            double y = config.getDouble("spawn.y");
            double z = config.getDouble("spawn.z");
            // Yaw and pitch keep the fractional angles saved by setSpawnLocation(): 90.7 loads as
            // 90.7.
            float yaw = (float) config.getDouble("spawn.yaw");
            float pitch = (float) config.getDouble("spawn.pitch");

            this.spawnTeleportOnJoinEnabled = config.getBoolean("spawn.teleport-on-join");

            // Callers must handle a null spawnLocation, which means no usable spawn is set.
            if (world != null)
                this.spawnLocation = new Location(world, x, y, z, yaw, pitch);
            else
                this.spawnLocation = null;

        } catch (Exception e) {
            // Any error in the spawn section falls back to teleport-on-join enabled with no spawn,
            // so joins do not depend on a broken section.
            this.spawnTeleportOnJoinEnabled = true;
            this.spawnLocation = null;
        }

        try {
            this.sidebarEnabled = config.getBoolean("scoreboard.enabled");
            this.sidebarHeader = config.getString("scoreboard.header");
            this.sidebarContent = config.getStringList("scoreboard.lines");
        } catch (Exception e) {
            // Fallback sidebar so the scoreboard still shows something when the section cannot be
            // read.
            this.sidebarEnabled = true;
            this.sidebarHeader = "EasyKitpvp";
            this.sidebarContent = new ArrayList<>(Collections.singletonList("config error"));
        }
    }

    public void reload() {
        this.loadConfig();
    }

    private void initializeConfig() {

        FileConfiguration config = EasyKitpvp.getInstance().getMainConfig().getConfiguration();
        // With copyDefaults on, save() writes every default key that is missing from the file and
        // keeps values already there.
        config.options().copyDefaults(true);

        config.addDefault("check-for-updates", true);

        config.addDefault("spawn.teleport-on-join", true);
        config.addDefault("spawn.world", "");
        config.addDefault("spawn.x", "");
        config.addDefault("spawn.y", "");
        config.addDefault("spawn.z", "");
        config.addDefault("spawn.yaw", "");
        config.addDefault("spawn.pitch", "");

        config.addDefault("scoreboard.enabled", true);
        config.addDefault("scoreboard.header", "&a&lEasy&2&lKitpvp");
        // Lines use '&' colour codes and %user-...% placeholders that getSidebarContent()
        // replaces.
        config.addDefault("scoreboard.lines", new ArrayList<>(Arrays.asList(
                "",
                "&e&lStats:",
                "&f Kills:&a %user-kills%",
                "&f Assists:&a %user-assists%",
                "&f Deaths:&a %user-deaths%",
                "&f Coins:&a %user-coins%",
                "&f KD-ratio:&a %user-kd-ratio%",
                "&f Killstreak:&a %user-killstreak%",
                "&f Highest Killstreak:&a %user-best-killstreak%",
                "",
                "&e&lLevel:",
                "&f Level:&a %user-level% (%user-level-name%)",
                "&f Level up:&a %user-experience%/%user-level-experience% EXP",
                "",
                "&2play.server.example"
        )));

        try {
            config.save(EasyKitpvp.getInstance().getMainConfig().getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isFighting(Player player) {
        return this.fighting.contains(player.getUniqueId());
    }

    public void setSpawnLocation(Location location) {

        // The field is set first, so the new spawn is used at once even if saving fails;
        // location.getWorld() must not be null.
        this.spawnLocation = location;

        FileConfiguration config = EasyKitpvp.getInstance().getMainConfig().getConfiguration();
        config.set("spawn.world", location.getWorld().getName());
        config.set("spawn.x", location.getX());
        config.set("spawn.y", location.getY());
        config.set("spawn.z", location.getZ());
        // Yaw and pitch are floats and are saved with their fractions.
        config.set("spawn.yaw", location.getYaw());
        config.set("spawn.pitch", location.getPitch());

        try {
            config.save(EasyKitpvp.getInstance().getMainConfig().getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the lines fresh on each call from the configured template, so stat changes show on
     * the next call.
     */
    public List<String> getSidebarContent(Player player) {

        // The player must have a loaded User; a null user would fail at the first get.
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // The kit placeholder shows the cached kit's name, or "None" when no kit is cached.
        MessageReplacer replacer = new MessageReplacer(sidebarContent)
                .color()
                .placeholder(player)
                .replace("%user-name%", valueOrNone(user.get(UserData.DISPLAYNAME)))
                .replace("%user-experience%", valueOrNone(user.get(UserData.EXPERIENCE)))
                .replace("%user-session-using-kit%", user.get(UserData._CACHE_KIT_ARENA) == null ? "None" : (String) ((Kit) user.get(UserData._CACHE_KIT_ARENA)).get(KitData.NAME))
                .replace("%user-kills%", valueOrNone(user.get(UserData.KILLS)))
                .replace("%user-assists%", valueOrNone(user.get(UserData.ASSISTS)))
                .replace("%user-deaths%", valueOrNone(user.get(UserData.DEATHS)))
                .replace("%user-kd-ratio%", valueOrNone(user.getKdRatio()))
                .replace("%user-coins%", valueOrNone(user.get(UserData.COINS)))
                .replace("%user-kitunlockers%", valueOrNone(user.get(UserData.KIT_UNLOCKERS)))
                .replace("%user-killstreak%", valueOrNone(user.get(UserData._CACHE_KILLSTREAK)))
                .replace("%user-best-killstreak%", valueOrNone(user.get(UserData.HIGHEST_KILLSTREAK)));

        // When the level system is off, the three level placeholders are not replaced.
        if (EasyKitpvp.getInstance().getLevelManager().isEnabled()) {

            // LEVEL must hold an int; a user at level 4 gives currentLevel 4 and nextLevel 5.
            Level currentLevel = EasyKitpvp.getInstance().getLevelManager().getLevel((int) user.get(UserData.LEVEL));
            Level nextLevel = EasyKitpvp.getInstance().getLevelManager().getLevel((int) user.get(UserData.LEVEL) + 1);

            replacer.replace("%user-level%", valueOrNone(currentLevel.getLevel()));
            replacer.replace("%user-level-name%", valueOrNone(currentLevel.getDisplayName()));
            // The level-up target is the required experience of the next level, not the current
            // one; at the top level there is none.
            replacer.replace("%user-level-experience%", valueOrNone(nextLevel == null ? null : nextLevel.getRequiredExperience()));
        }

        return replacer.buildList();
    }


    /**
     * Turns null into "None" and anything else into its toString(), so a kill count of 12 becomes
     * "12".
     */
    private String valueOrNone(Object object) {
        if (object == null)
            return "None";

        return object.toString();
    }
}
