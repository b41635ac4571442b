/*
 * Builds a numbered table of levels from the levels configuration file. The constructor registers
 * default levels 1 to 9 and saves, so any defaults missing from the file are written back to it.
 * load reads the enabled flag, builds a level-0 entry from standard.name, and puts each integer
 * key under levels into the map. reload reads the file from disk again and then calls load.
 * getLevel takes level 0 from the separate firstLevel field and every other level from the map.
 */
package nl.cylabex.easykitpvp.extra.level;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.util.Utilities;

import org.bukkit.configuration.file.FileConfiguration;

public class LevelManager {

    private boolean enabled;
    /**
     * Level 0 is kept here rather than in the map, with zero required experience and no rewards.
     */
    private Level firstLevel;

    /**
     * Keyed by the parsed level number, so a lookup uses the same integer that each Level reports.
     */
    private final HashMap<Integer, Level> levels = new HashMap<>();

    public LevelManager () {
        FileConfiguration config = EasyKitpvp.getInstance().getLevelsConfig().getConfiguration();

        // With copyDefaults on, the save below writes each default whose key the file lacks and
        // leaves values already in the file unchanged.
        config.options().copyDefaults(true);
        config.addDefault("enabled", true);
        config.addDefault("standard.name", "&7Silver I");
        config.addDefault("levels.1.requiredExperience", 80);
        config.addDefault("levels.1.displayName", "&7Silver II");
        config.addDefault("levels.1.rewards", Arrays.asList("kitpvp addcoins %name% 80", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.2.requiredExperience", 160);
        config.addDefault("levels.2.displayName", "&7Silver III");
        config.addDefault("levels.2.rewards", Arrays.asList("kitpvp addcoins %name% 160", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.3.requiredExperience", 240);
        config.addDefault("levels.3.displayName", "&7Silver IV");
        config.addDefault("levels.3.rewards", Arrays.asList("kitpvp addcoins %name% 240", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.4.requiredExperience", 340);
        config.addDefault("levels.4.displayName", "&7Silver V");
        config.addDefault("levels.4.rewards", Arrays.asList("kitpvp addcoins %name% 340", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.5.requiredExperience", 440);
        config.addDefault("levels.5.displayName", "&6Gold I");
        config.addDefault("levels.5.rewards", Arrays.asList("kitpvp addcoins %name% 440", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.6.requiredExperience", 560);
        config.addDefault("levels.6.displayName", "&6Gold II");
        config.addDefault("levels.6.rewards", Arrays.asList("kitpvp addcoins %name% 560", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.7.requiredExperience", 680);
        config.addDefault("levels.7.displayName", "&6Gold III");
        config.addDefault("levels.7.rewards", Arrays.asList("kitpvp addcoins %name% 680", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.8.requiredExperience", 820);
        config.addDefault("levels.8.displayName", "&6Gold IV");
        config.addDefault("levels.8.rewards", Arrays.asList("kitpvp addcoins %name% 820", "kitpvp addkitunlockers %name% 1"));
        config.addDefault("levels.9.requiredExperience", 960);
        config.addDefault("levels.9.displayName", "&6Gold V");
        config.addDefault("levels.9.rewards", Arrays.asList("kitpvp addcoins %name% 960", "kitpvp addkitunlockers %name% 1"));

        // A failed save is only printed, and the constructor still completes.
        try {
            config.save(EasyKitpvp.getInstance().getLevelsConfig().getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void load () {
        // Clearing first means that levels removed from the file are gone after a reload.
        levels.clear();

        FileConfiguration config = EasyKitpvp.getInstance().getLevelsConfig().getConfiguration();

        enabled = config.getBoolean("enabled");
        // When the flag is false, no levels are read and the map stays empty.
        if (enabled) {
            firstLevel = new Level(0, 0, config.getString("standard.name"), new ArrayList<>());
            for (String id : config.getConfigurationSection("levels").getKeys(false)) {
                // A key such as abc is skipped, and only keys that Utilities.isInteger accepts
                // become levels.
                if (!Utilities.isInteger(id))
                    continue;

                int requiredExperience = config.getInt("levels." + id + ".requiredExperience");
                String displayName = config.getString("levels." + id + ".displayName");
                List<String> rewards = config.getStringList("levels." + id + ".rewards");

                // Different keys can parse to the same number, for example 01 and 1 both give 1;
                // putIfAbsent keeps whichever of them the key set returns first.
                levels.putIfAbsent(Integer.parseInt(id),
                        new Level(Integer.parseInt(id), requiredExperience, displayName, rewards));

            }
        }

    }

    public void reload () {
        try {
            // If reading the file throws, load is skipped and the map keeps its earlier contents.
            FileConfiguration config = EasyKitpvp.getInstance().getLevelsConfig().getConfiguration();
            config.load(EasyKitpvp.getInstance().getLevelsConfig().getFile());
            load();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public Level getLevel (Integer level) {

        // Comparing the Integer with 0 unboxes it, so a null argument throws here.
        if (level == 0)
            return firstLevel;

        // A number with no loaded level, such as 10 with the defaults, returns null.
        return levels.getOrDefault(level, null);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Level getFirstLevel() {
        return firstLevel;
    }
}
