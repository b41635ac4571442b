/*
 * Bootstraps the plugin. onEnable builds every manager and leaderboard object and has them load
 * their stored data. It then registers the two command executors and the event listeners, resets
 * players who are already online, and starts one repeating refresh task per leaderboard. The
 * objects live in fields and are handed out through getters, and other classes reach them via the
 * static getInstance, so each must be assigned before anything that reads it is constructed.
 * onDisable writes spawns, online users, kits, leaderboard UUIDs, boards and board settings back
 * out, and only then removes the four boards.
 */
package nl.cylabex.easykitpvp;

import java.io.IOException;
import java.util.ArrayList;

import nl.cylabex.easykitpvp.command.easyKitCMD;
import nl.cylabex.easykitpvp.command.easyKitpvpCMD;
import nl.cylabex.easykitpvp.event.PlayerBlockBreak;
import nl.cylabex.easykitpvp.event.PlayerBlockDrop;
import nl.cylabex.easykitpvp.event.PlayerBlockPlace;
import nl.cylabex.easykitpvp.event.PlayerChat;
import nl.cylabex.easykitpvp.event.PlayerDamageEvent;
import nl.cylabex.easykitpvp.event.PlayerDead;
import nl.cylabex.easykitpvp.event.PlayerFoodChange;
import nl.cylabex.easykitpvp.event.PlayerInteract;
import nl.cylabex.easykitpvp.event.PlayerInventoryClick;
import nl.cylabex.easykitpvp.event.PlayerInventoryClose;
import nl.cylabex.easykitpvp.event.PlayerJoin;
import nl.cylabex.easykitpvp.event.PlayerMove;
import nl.cylabex.easykitpvp.event.PlayerQuit;
import nl.cylabex.easykitpvp.event.PlayerRespawn;
import nl.cylabex.easykitpvp.event.SignChange;
import nl.cylabex.easykitpvp.event.StatusChange;
import nl.cylabex.easykitpvp.inventorys.LeaderboardSettings;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.ItemManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.LeaderboardManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SettingsManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.SpawnManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.managers.leaderboards.CoinsLeaderboard;
import nl.cylabex.easykitpvp.managers.leaderboards.DeathsLeaderboard;
import nl.cylabex.easykitpvp.managers.leaderboards.KillsLeaderboard;
import nl.cylabex.easykitpvp.managers.leaderboards.TopKillstreakLeaderboard;
import nl.cylabex.easykitpvp.updater.SpigotUpdater;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.Kit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    // Information
    public String version = "0.014";
    /**
     * Kept with its '&' colour codes in raw form; it is public, so callers read the field
     * directly.
     */
    public String prefix = "&c[Easy Kitpvp] &7";

    // Managers
    private Utilities utilities;
    private SkullManager skullManager;
    private UserManager userManager;
    private KitManager kitManager;
    private FileManager fileManager;
    private ScoreboardManager scoreboardManager;
    private InventoryManager inventoryManager;
    private SpawnManager spawnManager;
    private MessageManager messageManager;
    private SettingsManager settingsManager;
    private LeaderboardManager leaderboardManager;
    private ItemManager itemManager;

    private KillsLeaderboard killsLeaderboard;
    private DeathsLeaderboard deathsLeaderboard;
    private CoinsLeaderboard coinsLeaderboard;
    private TopKillstreakLeaderboard topKillstreakLeaderboard;

    /**
     * Resolves the instance Bukkit created through JavaPlugin.getPlugin, so no static field has to
     * be set; the managers it exposes stay null until onEnable assigns them.
     */
    public static Main getInstance() {
        return getPlugin(Main.class);
    }

    public Utilities getUtilities() {
        return utilities;
    }

    public SkullManager getSkullManager() {
        return skullManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public InventoryManager getInventoryManager() {
        return inventoryManager;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public SpawnManager getSpawnManager() {
        return spawnManager;
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    public LeaderboardManager getLeaderboardManager() {
        return leaderboardManager;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public KillsLeaderboard getKillsLeaderboard() {
        return killsLeaderboard;
    }

    public DeathsLeaderboard getDeathsLeaderboard() {
        return deathsLeaderboard;
    }

    public CoinsLeaderboard getCoinsLeaderboard() {
        return coinsLeaderboard;
    }

    public TopKillstreakLeaderboard getTopKillstreakLeaderboard() {
        return topKillstreakLeaderboard;
    }

    @Override
    public void onEnable() {
        //Update checker
        try {
            // A failing update check only prints its IOException, and enabling carries on with the
            // rest of the setup.
            new SpigotUpdater(this, 49813);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Class
        utilities = new Utilities();
        killsLeaderboard = new KillsLeaderboard();
        deathsLeaderboard = new DeathsLeaderboard();
        coinsLeaderboard = new CoinsLeaderboard();
        topKillstreakLeaderboard = new TopKillstreakLeaderboard();

        //Managers
        userManager = new UserManager();
        skullManager = new SkullManager();
        kitManager = new KitManager();
        fileManager = new FileManager();
        scoreboardManager = new ScoreboardManager();
        inventoryManager = new InventoryManager();
        spawnManager =  new SpawnManager();
        messageManager = new MessageManager();
        settingsManager = new SettingsManager();
        leaderboardManager = new LeaderboardManager();
        itemManager = new ItemManager();

        // All managers are constructed before any load call runs, so a loader that reaches another
        // manager through a getter finds it already assigned.
        itemManager.loadItems();

        messageManager.loadMessages();

        settingsManager.loadSettings();

        // A static list, reassigned on every enable, so entries from before a reload do not
        // survive it.
        PlayerBlockPlace.buildmode = new ArrayList<>();

        spawnManager.loadSpawn();

        spawnManager.loadSpawns();

        getKitManager().loadKits();

        // Commands
        getInstance().getCommand("easykit").setExecutor(new easyKitCMD());
        // This has to come after the managers are assigned. easyKitCMD copies manager references
        // into its fields when it is constructed, so creating it earlier would leave those fields
        // null.
        getInstance().getCommand("easykitpvp").setExecutor(new easyKitpvpCMD());
        getInstance().getCommand("easykitpvp").setTabCompleter(new easyKitpvpCMD());

        // Listeners
        final PluginManager pm = Bukkit.getPluginManager();
        // Each listener is registered against getInstance(), which resolves to this same plugin
        // object.
        pm.registerEvents(new PlayerJoin(), this.getInstance());
        pm.registerEvents(new PlayerQuit(), this.getInstance());
        pm.registerEvents(new StatusChange(), this.getInstance());
        pm.registerEvents(new PlayerChat(), this.getInstance());
        pm.registerEvents(new PlayerDead(), this.getInstance());
        pm.registerEvents(new PlayerRespawn(), this.getInstance());
        pm.registerEvents(new PlayerMove(), this.getInstance());
        pm.registerEvents(new PlayerInteract(), this.getInstance());
        pm.registerEvents(new PlayerInventoryClick(), this.getInstance());
        pm.registerEvents(new PlayerInventoryClose(), this.getInstance());
        pm.registerEvents(new PlayerBlockBreak(), this.getInstance());
        pm.registerEvents(new PlayerBlockPlace(), this.getInstance());
        pm.registerEvents(new PlayerBlockDrop(), this.getInstance());
        pm.registerEvents(new PlayerFoodChange(), this.getInstance());
        pm.registerEvents(new SignChange(), this.getInstance());
        pm.registerEvents(new LeaderboardSettings(), this.getInstance());
        pm.registerEvents(new PlayerDamageEvent(), this.getInstance());

        //reset players that are already online after a reload
        for(Player all : Bukkit.getOnlinePlayers()){
            // Runs once per player online at enable time, which after a reload means players who
            // never went through a join. Closing the inventory first drops any view opened before
            // the reload.
            all.closeInventory();
            utilities.removePotioneffects(all);
            // The user record is loaded before the scoreboard and items are set up for the player.
            getUserManager().loadUser(all);
            getScoreboardManager().setScoreboard(all);
            utilities.giveItems(all);
            // A teleport needs both the spawn feature enabled and a location set; otherwise the
            // player stays where they are.
            if(spawnManager.isSpawnEnabled()){
                if(spawnManager.isSet()){
                    all.teleport(spawnManager.getSpawn());
                }
            }
            // Every player reset by this loop is told the plugin was reloaded.
            all.sendMessage(messageManager.getMessage("ERROR_RELOADED"));

        }
        // UUIDs load after the player loop and before any board is created or refreshed.
        leaderboardManager.loadUUIDS();

        //set up the leaderboards, each refreshed every 10 seconds

        killsLeaderboard.loadSettings();
        // Each board follows the same order: load settings, create the board, then a timer calls
        // update followed by updateBoard. A delay of 0 starts the first refresh on the next tick,
        // and 20*10 is 200 ticks, which is ten seconds at the server's nominal 20 ticks per
        // second.
        killsLeaderboard.createBoard();
        getServer().getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
                // runTaskTimer runs this on the main server thread, so update and updateBoard
                // never overlap with each other or with event handling.
                killsLeaderboard.update();
                killsLeaderboard.updateBoard();
            }
        }, 0, (20*10));

        deathsLeaderboard.loadSettings();
        deathsLeaderboard.createBoard();
        getServer().getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
                deathsLeaderboard.update();
                deathsLeaderboard.updateBoard();
            }
        }, 0, (20*10));

        coinsLeaderboard.loadSettings();
        coinsLeaderboard.createBoard();
        getServer().getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
                coinsLeaderboard.update();
                coinsLeaderboard.updateBoard();
            }
        }, 0, (20*10));

        topKillstreakLeaderboard.loadSettings();
        topKillstreakLeaderboard.createBoard();
        getServer().getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
                topKillstreakLeaderboard.update();
                topKillstreakLeaderboard.updateBoard();
            }
        }, 0, (20*10));


    }

    @Override
    public void onDisable() {

        // Persistence runs first; nothing is removed until every save call below has been made.
        spawnManager.saveSpawns();

        for(Player all : Bukkit.getOnlinePlayers()){
            // Only players online at this moment are saved here.
            getUserManager().saveUser(all);
        }

        for(Kit kit : getKitManager().getKits()){
            getKitManager().saveKit(kit);
        }

        // UUIDs and boards are written before the per-leaderboard settings.
        leaderboardManager.saveUUIDS();
        leaderboardManager.saveBoards();

        killsLeaderboard.saveSettings();
        deathsLeaderboard.saveSettings();
        coinsLeaderboard.saveSettings();
        topKillstreakLeaderboard.saveSettings();

        // removeBoard is called only after all four leaderboards have saved their settings.
        killsLeaderboard.removeBoard();
        deathsLeaderboard.removeBoard();
        coinsLeaderboard.removeBoard();
        topKillstreakLeaderboard.removeBoard();

    }

}
