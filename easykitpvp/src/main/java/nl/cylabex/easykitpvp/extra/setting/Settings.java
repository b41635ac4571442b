/*
 * Holds the current value of every Setting in a static map, filled from the settings file by load
 * after any missing keys have been written back as defaults. A file value is accepted only when
 * its class matches the default's class; otherwise the default is used and an error is logged.
 * setSetting changes the map and the file at once, and reload re-reads the file from disk before
 * loading again.
 */
package nl.cylabex.easykitpvp.extra.setting;

import java.util.HashMap;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.util.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public class Settings {

    private static HashMap<Setting, Object> values = new HashMap<>();

    public static void load() {

        FileConfiguration configuration = EasyKitpvp.getInstance().getSettingsConfig().getConfiguration();
        values = new HashMap<>();

        configuration.options().copyDefaults(true);

        for (Setting setting : Setting.values()) {
            configuration.addDefault(setting.getPath(), setting.getDefaultValue());
        }

        // Saving after the defaults are registered puts every missing key into the file, since
        // copyDefaults is on.
        saveConfig();

        for (Setting setting : Setting.values()) {
            if (configuration.contains(setting.getPath())) {
                Object value = configuration.get(setting.getPath());
                // GLOBAL_USE_VAULT defaults to Boolean false; a quoted "yes" in the file loads as
                // a String, fails this check and falls back to false.
                if ((value != null) && (value.getClass().equals(setting.getDefaultValue().getClass()))) {
                    values.put(setting, configuration.get(setting.getPath()));
                } else {
                    values.put(setting, setting.getDefaultValue());
                    Logger.error("Error while loading setting ("+setting.name()+"). " +
                            "The given value must be a "+setting.getDefaultValue().getClass().getSimpleName().toLowerCase()+".");
                }
            } else {
                values.put(setting, setting.getDefaultValue());
            }
        }
    }

    public static boolean reload() {

        try {

            FileConfiguration configuration = EasyKitpvp.getInstance().getSettingsConfig().getConfiguration();

            configuration.load(EasyKitpvp.getInstance().getSettingsConfig().getFile());

            load();

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public static Object getSetting(Setting setting) {
        // Before load has run the map is empty, so each setting reports its default.
        return values.getOrDefault(setting, setting.getDefaultValue());
    }

    public static void setSetting(Setting setting, Object value) {
        values.remove(setting);
        values.put(setting, value);

        FileConfiguration configuration = EasyKitpvp.getInstance().getSettingsConfig().getConfiguration();

        // Writing to the in-memory configuration and then saving keeps the file in step, so the
        // value survives a reload unless the save fails, which is only printed.
        configuration.set(setting.getPath(), value);

        saveConfig();
    }

    private static void saveConfig() {
        try {
            FileConfiguration configuration = EasyKitpvp.getInstance().getSettingsConfig().getConfiguration();
            configuration.save(EasyKitpvp.getInstance().getSettingsConfig().getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
