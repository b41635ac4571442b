/*
 * Boots and shuts down the kit PvP plugin. onEnable checks the server version, builds the shared
 * Gson, creates data folders and configuration files, loads settings and messages, builds the
 * managers, registers commands and listeners, attaches optional hooks and runs an update check. An
 * early failure disables the plugin and returns before the enabled flag is set. Managers and
 * configs live on the single instance, which other classes reach through the static getInstance.
 * onDisable writes each loaded kit and each online player's user back to storage, but only when
 * enable got all the way through.
 */
package nl.cylabex.easykitpvp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.File;

import lombok.Getter;
import nl.cylabex.easykitpvp.bstats.bukkit.Metrics;
import nl.cylabex.easykitpvp.command.Commands;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitConfigBridge;
import nl.cylabex.easykitpvp.data.kit.KitManager;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserConfigBridge;
import nl.cylabex.easykitpvp.data.user.UserManager;
import nl.cylabex.easykitpvp.extension.HoloHook;
import nl.cylabex.easykitpvp.extension.PAPIHook;
import nl.cylabex.easykitpvp.extension.VaultHook;
import nl.cylabex.easykitpvp.extra.About;
import nl.cylabex.easykitpvp.extra.level.LevelManager;
import nl.cylabex.easykitpvp.extra.message.Messages;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.extra.setting.Settings;
import nl.cylabex.easykitpvp.extra.sidebar.SideBarAdapter;
import nl.cylabex.easykitpvp.extra.toolbar.ToolbarItems;
import nl.cylabex.easykitpvp.game.GameManager;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardManager;
import nl.cylabex.easykitpvp.listeners.Listeners;
import nl.cylabex.easykitpvp.util.Logger;
import nl.cylabex.easykitpvp.util.SpigotUpdater;
import nl.cylabex.easykitpvp.util.common.PlayerUtils;
import nl.cylabex.easykitpvp.util.config.BasicConfigurationFile;
import nl.cylabex.easykitpvp.util.json.ConfigurationSerializableAdapter;
import nl.cylabex.easykitpvp.util.menu.InventoryManager;
import nl.cylabex.easykitpvp.util.nms.NMS;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyKitpvp extends JavaPlugin {

    /**
     * Checked by onDisable before saving. It is set only when onEnable has run through, and
     * disablePlugin clears it, so an enable that stopped early does not try to save through
     * managers that were never created.
     */
    public static boolean enabled = false;
    /**
     * Set at the start of onEnable; the API and event classes reach every manager through it, so
     * they work only after enable has run.
     */
    @Getter
    private static EasyKitpvp instance;
    /**
     * Built in onEnable: ConfigurationSerializable values and their subtypes go through
     * ConfigurationSerializableAdapter, and output is pretty-printed.
     */
    @Getter
    private static Gson gson;
    @Getter
    private File playersFolder;
    @Getter
    private File kitsFolder;
    @Getter
    private InventoryManager inventoryManager;
    @Getter
    private BasicConfigurationFile itemsConfig, levelsConfig, messagesConfig, settingsConfig, mainConfig;
    @Getter
    private GameManager gameManager;
    @Getter
    private UserManager userManager;
    @Getter
    private KitManager kitManager;
    @Getter
    private LeaderboardManager leaderboardManager;
    @Getter
    private ToolbarItems toolbarItems;
    @Getter
    private LevelManager levelManager;
    /**
     * The three hook fields stay null when their plugin can't be hooked, so callers of these
     * getters must allow for null.
     */
    @Getter
    private PAPIHook papiHook;
    @Getter
    private VaultHook vaultHook;
    @Getter
    private HoloHook holoHook;

    @Override
    public void onEnable() {
        // Assigned first because later steps of this method, such as the InventoryManager
        // construction and the player loop, go through getInstance.
        this.instance = this;

        // A null version means the running server is not supported, so the plugin disables itself
        // before anything else is created.
        if (NMS.getVersion() == null) {
            Logger.info("&cUnsupported server version (" + NMS.getVersionName() + "). Please use 1.8 up-to 1.16");
            this.disablePlugin();
            return;
        }

        new Metrics(this, 8405);
        // If building Gson fails the plugin stops here, leaving enabled false so onDisable saves
        // nothing.
        try {
            // Integers are written as plain JSON numbers
            this.gson = new GsonBuilder().setPrettyPrinting()
                    .registerTypeHierarchyAdapter(ConfigurationSerializable.class, new ConfigurationSerializableAdapter())
                    .registerTypeAdapter(Integer.class, (JsonSerializer<Integer>) (src, typeOfSrc, context) -> new JsonPrimitive(src.intValue()))
                    .create();
        } catch (Exception exception) {
            exception.printStackTrace();
            this.disablePlugin();
            return;
        }

        this.playersFolder = this.getDirectory("players");
        this.kitsFolder = this.getDirectory("kits");
        this.itemsConfig = new BasicConfigurationFile(this, "items");
        this.levelsConfig = new BasicConfigurationFile(this, "levels");
        this.messagesConfig = new BasicConfigurationFile(this, "messages");
        this.settingsConfig = new BasicConfigurationFile(this, "settings");
        this.mainConfig = new BasicConfigurationFile(this, "config");

        // Loaded after the configuration files are opened and before any manager is built.
        Settings.load();
        Messages.load();

        // Managers exist before commands and listeners are registered, so those can already reach
        // them through the instance.
        this.gameManager = new GameManager();
        this.userManager = new UserManager();
        this.kitManager = new KitManager();
        Commands.register(this);
        Listeners.register(this);

        this.leaderboardManager = new LeaderboardManager(this);
        this.toolbarItems = new ToolbarItems();
        this.toolbarItems.load();
        this.levelManager = new LevelManager();
        this.levelManager.load();

        this.inventoryManager = new InventoryManager(this.getInstance());
        this.inventoryManager.init();
        new SideBarAdapter(this);
        if(PAPIHook.canHook()) {
            this.papiHook = new PAPIHook(this);
            this.papiHook.register();
        }
        // Vault is hooked only when the settings flag is on and VaultHook.canHook agrees;
        // otherwise vaultHook stays null.
        if(Setting.GLOBAL_USE_VAULT.getBoolean() && VaultHook.canHook()) this.vaultHook = new VaultHook(this);
        if(HoloHook.canHook()) this.holoHook = new HoloHook(this);

        // With checks on, About.print runs later from the updater's response handler, after
        // updateFound and, for a new release, latestVersion are set; with checks off it prints at
        // once.
        if(this.gameManager.isCheckForPluginUpdatesEnabled()) {
            SpigotUpdater.of(this).resourceId(49813).handleResponse((versionResponse, version) -> {
                switch (versionResponse) {
                    case FOUND_NEW:
                        About.updateFound = true;
                        About.latestVersion = version;
                        About.print();
                        break;
                    case LATEST:
                    case UNAVAILABLE:
                        About.updateFound = false;
                        About.print();
                        break;
                }
            }).check();
        } else About.print();

        // Set only after every step above has run, which is what lets onDisable save.
        this.enabled = true;
        // Players already online when the plugin enables are cleared, sent to the game spawn and
        // given the toolbar items.
        for (final Player all : Bukkit.getOnlinePlayers()) {
            PlayerUtils.clear(all);
            PlayerUtils.teleport(all, gameManager.getSpawnLocation());
            EasyKitpvp.getInstance().getToolbarItems().apply(all);
        }
    }

    @Override
    public void onDisable() {
        if (this.enabled) {
            for (Kit kit : this.kitManager.getKits().values()) {
                KitConfigBridge.save(kit);
            }
            for (Player player : Bukkit.getOnlinePlayers()) {
                // getUser can return null for an online player; such players are skipped.
                User user = this.userManager.getUser(player);
                if (user != null) UserConfigBridge.save(user);
            }
        }
    }

    /**
     * Clears the enabled flag, cancels this plugin's scheduled tasks, then has the plugin manager
     * disable it.
     */
    private void disablePlugin() {
        this.enabled = false;
        this.getServer().getScheduler().cancelTasks(this);
        this.getServer().getPluginManager().disablePlugin(this);
    }

    /**
     * Builds the path as text with a trailing slash, e.g. data folder D and name kits give
     * D/kits/, and creates it with any missing parents before returning it.
     */
    private File getDirectory(String name) {
        String path = this.getDataFolder().toPath().toString() + "/" + name + "/";

        if (!new File(path).exists())
            new File(path).mkdirs();

        return new File(path);
    }

}
