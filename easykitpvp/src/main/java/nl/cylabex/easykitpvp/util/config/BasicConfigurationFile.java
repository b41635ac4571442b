package nl.cylabex.easykitpvp.util.config;

import java.io.File;
import java.io.IOException;

import lombok.Getter;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One "<name>.yml" file in the plugin's data folder, created empty when missing, and its loaded
 * configuration. Defaults are added and saved by the code that reads the file.
 */
@Getter
public class BasicConfigurationFile {

    private final File file;
    private final YamlConfiguration configuration;

    public BasicConfigurationFile(JavaPlugin plugin, String name) {
        this.file = new File(plugin.getDataFolder(), name + ".yml");

        if (!this.file.exists()) {
            // The data folder is made first, since createNewFile fails when the parent folder is
            // missing.
            plugin.getDataFolder().mkdirs();
            try {
                this.file.createNewFile();
            } catch (IOException ex) {
                // A failed create is only printed. Loading still goes ahead below.
                ex.printStackTrace();
            }
        }

        this.configuration = YamlConfiguration.loadConfiguration(this.file);
    }

}
