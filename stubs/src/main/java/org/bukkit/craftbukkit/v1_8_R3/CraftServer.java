// Stand-in for the Minecraft server: one in-memory server with players, one world, plug-ins and ticks.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import com.gmail.filoghost.holographicdisplays.HolographicDisplays;
import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.milkbowl.vault.Vault;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlockState;
import org.bukkit.craftbukkit.v1_8_R3.command.CraftCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_8_R3.plugin.CraftPluginManager;
import org.bukkit.craftbukkit.v1_8_R3.plugin.CraftServicesManager;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Started with {@link #start(File)}; time passes only through {@link #tick()}. The host actions
 * (join, chat, click, damage, ...) do what a client's action would do on a real server: they fire
 * the same events and apply the outcome unless a plug-in cancelled it.
 */
public class CraftServer implements Server {

    private static final String UNKNOWN_COMMAND = "Unknown command. Type \"/help\" for help.";

    private final File folder;
    private final Logger logger = Logger.getAnonymousLogger();
    private final CraftPluginManager pluginManager = new CraftPluginManager(this);
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftServicesManager servicesManager = new CraftServicesManager();
    private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();
    private final CraftCommandMap commandMap = new CraftCommandMap(this);
    private final CraftConsoleCommandSender console = new CraftConsoleCommandSender();
    private final CraftWorld world = new CraftWorld(this, "world");
    private final List<CraftPlayer> players = new CopyOnWriteArrayList<>();
    private long currentTick;
    private long lastTickMillis;
    // set by the console line "chatformat", standing for a chat plug-in's format; null keeps the event's own
    private String chatFormat;

    private CraftServer(File folder) {
        this.folder = folder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new ConsoleHandler());
    }

    /**
     * Makes the folder (with plugins/bStats/config.yml saying "enabled: false"), becomes the
     * server of {@link Bukkit}, then loads and enables the host plug-ins PlaceholderAPI, Vault and
     * HolographicDisplays and every plug-in whose plugin.yml is on the class path.
     */
    public static CraftServer start(File folder) {
        CraftServer server = new CraftServer(folder);
        server.load();
        return server;
    }

    private void load() {
        try {
            File bStats = new File(folder, "plugins/bStats/config.yml");
            if (!bStats.exists()) {
                bStats.getParentFile().mkdirs();
                Files.writeString(bStats.toPath(), "enabled: false\n");
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
        logger.info("Starting " + getName() + " version " + getVersion() + " in " + folder.getAbsolutePath());
        loadPlugin(new PlaceholderAPIPlugin(), new PluginDescriptionFile("PlaceholderAPI", "2.11.6", PlaceholderAPIPlugin.class.getName()));
        loadPlugin(new Vault(), new PluginDescriptionFile("Vault", "1.7.3", Vault.class.getName()));
        loadPlugin(new HolographicDisplays(), new PluginDescriptionFile("HolographicDisplays", "2.4.9", HolographicDisplays.class.getName()));
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = CraftServer.class.getClassLoader();
        try {
            Enumeration<URL> descriptions = loader.getResources("plugin.yml");
            while (descriptions.hasMoreElements()) {
                URL url = descriptions.nextElement();
                try (InputStream in = url.openStream()) {
                    PluginDescriptionFile description = new PluginDescriptionFile(in);
                    if (pluginManager.getPlugin(description.getName()) != null) {
                        logger.warning("Ambiguous plugin name " + description.getName() + ": " + url + " is not loaded");
                        continue;
                    }
                    Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
                    loadPlugin(main.getDeclaredConstructor().newInstance(), description);
                } catch (Throwable ex) {
                    logger.log(Level.SEVERE, "Could not load " + url, ex);
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        for (Plugin plugin : pluginManager.getPlugins()) pluginManager.enablePlugin(plugin);
        logger.info("Done");
    }

    private void loadPlugin(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        logger.info("[" + description.getName() + "] Loading " + description.getFullName());
        plugin.onLoad();
        pluginManager.addPlugin(plugin);
    }

    /** One server tick: runs the tasks due now. Ticks are paced to 20 a second of real time. */
    public void tick() {
        long wait = lastTickMillis + 50 - System.currentTimeMillis();
        try {
            if (wait > 0) Thread.sleep(wait);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        lastTickMillis = System.currentTimeMillis();
        currentTick++;
        scheduler.mainThreadHeartbeat(currentTick);
    }

    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /**
     * Stub-only: lets ticks pass (20 a second, real time) while async tasks are queued or running,
     * at most for the given time, then one more tick for the sync tasks they scheduled.
     */
    public void awaitAsyncTasks(long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (scheduler.hasAsyncWork() && System.currentTimeMillis() < deadline) tick();
        tick();
    }

    /** Disables the plug-ins in reverse order, cancels every task and ends the async executor. */
    public void stop() {
        logger.info("Stopping server");
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) pluginManager.disablePlugin(plugins[i]);
        scheduler.shutdown();
    }

    // Host actions

    /**
     * A player logs in (PlayerLoginEvent; if disallowed "[Name] kicked: message" prints and the
     * player stays offline) and joins (PlayerJoinEvent; the join message goes to everyone).
     */
    public CraftPlayer join(String name, boolean op) {
        Player existing = getPlayerExact(name);
        if (existing != null) existing.kickPlayer("You logged in from another location");
        UUID id = offlineId(name);
        File data = getPlayerDataFile(id);
        CraftPlayer player = new CraftPlayer(this, name, id);
        player.setOp(op);
        // No AsyncPlayerPreLoginEvent comes before this. CraftBukkit fires that event during the
        // login handshake.
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            System.out.println("[" + name + "] kicked: " + ChatColor.stripColor(login.getKickMessage()));
            return player;
        }
        try {
            data.getParentFile().mkdirs();
            Files.writeString(data.toPath(), name);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        players.add(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) broadcastMessage(event.getJoinMessage());
        return player;
    }

    /** Closes an open inventory, fires PlayerQuitEvent, removes the player and sends the quit message. */
    public void quit(Player player) {
        if (!players.contains(player)) return;
        if (!((CraftInventoryView) player.getOpenInventory()).isCrafting()) player.closeInventory();
        PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player);
        if (event.getQuitMessage() != null) broadcastMessage(event.getQuitMessage());
    }

    /**
     * Text starting with "/" is the player's command. Other text fires AsyncPlayerChatEvent, with
     * the chat format if one is set; unless cancelled its recipients and the console get the
     * formatted line.
     */
    public void chat(Player player, String text) {
        if (text.startsWith("/")) {
            logger.info(player.getName() + " issued server command: " + text);
            dispatchCommand(player, text.substring(1));
            return;
        }
        // This fires synchronously on the calling thread with isAsynchronous false. CraftBukkit
        // fires player chat from a network thread with it true.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, player, text, new HashSet<>(players));
        if (chatFormat != null) event.setFormat(chatFormat);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        String line = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
        for (Player recipient : event.getRecipients()) recipient.sendMessage(line);
        console.sendMessage(line);
    }

    /** The format every later chat event starts with; throws IllegalFormatException for a bad one. */
    public void setChatFormat(String format) {
        String.format(format, "name", "message");
        this.chatFormat = format;
    }

    /** A left click on a raw slot of the open view (InventoryClickEvent); nothing moves. */
    public void click(Player player, int rawSlot) {
        click(player, rawSlot, ClickType.LEFT);
    }

    /** A click of the given kind on a raw slot of the open view. */
    public void click(Player player, int rawSlot, ClickType click) {
        CraftInventoryView view = (CraftInventoryView) player.getOpenInventory();
        SlotType type;
        if (rawSlot < 0 || rawSlot >= view.getRawSlots()) {
            type = SlotType.OUTSIDE;
        } else if (rawSlot < view.getTopInventory().getSize()) {
            type = !view.isCrafting() ? SlotType.CONTAINER : rawSlot == 0 ? SlotType.RESULT : SlotType.CRAFTING;
        } else if (view.isCrafting() && rawSlot < 9) {
            type = SlotType.ARMOR;
        } else {
            type = view.convertSlot(rawSlot) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        }
        pluginManager.callEvent(new InventoryClickEvent(view, type, rawSlot, click));
    }

    /** A right click into the air with the held item (PlayerInteractEvent). */
    public void use(Player player) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
    }

    /** Drops the held stack (PlayerDropItemEvent); unless cancelled it leaves the inventory for the ground. */
    public void drop(Player player) {
        int slot = player.getInventory().getHeldItemSlot();
        ItemStack held = player.getInventory().getItem(slot);
        if (held == null) return;
        CraftItem item = new CraftItem(this, player.getLocation(), held.clone());
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        player.getInventory().setItem(slot, null);
        world.addItem(item);
    }

    /**
     * Uses the held item on the block at the player's feet: a full bucket empties into it
     * (PlayerBucketEmptyEvent), an empty bucket takes it up (PlayerBucketFillEvent), a block
     * item is placed there (BlockPlaceEvent).
     */
    public void place(Player player) {
        int slot = player.getInventory().getHeldItemSlot();
        ItemStack hand = player.getInventory().getItem(slot);
        if (hand == null) return;
        Block block = world.getBlockAt(player.getLocation());
        Material type = hand.getType();
        if (type == Material.WATER_BUCKET || type == Material.LAVA_BUCKET) {
            PlayerBucketEmptyEvent event = new PlayerBucketEmptyEvent(player, new ItemStack(Material.BUCKET));
            pluginManager.callEvent(event);
            if (event.isCancelled()) return;
            block.setType(type == Material.WATER_BUCKET ? Material.WATER : Material.LAVA);
            player.getInventory().setItem(slot, event.getItemStack());
        } else if (type == Material.BUCKET) {
            boolean lava = block.getType() == Material.LAVA || block.getType() == Material.STATIONARY_LAVA;
            ItemStack filled = new ItemStack(lava ? Material.LAVA_BUCKET : Material.WATER_BUCKET);
            PlayerBucketFillEvent event = new PlayerBucketFillEvent(player, filled);
            pluginManager.callEvent(event);
            if (event.isCancelled()) return;
            block.setType(Material.AIR);
            player.getInventory().setItem(slot, event.getItemStack());
        } else if (type.isBlock()) {
            CraftBlockState replaced = ((CraftBlock) block).getState();
            block.setType(type);
            BlockPlaceEvent event = new BlockPlaceEvent(player, true);
            pluginManager.callEvent(event);
            if (event.isCancelled() || !event.canBuild()) {
                block.setType(replaced.getType());
                return;
            }
            if (hand.getAmount() > 1) {
                hand.setAmount(hand.getAmount() - 1);
            } else {
                player.getInventory().setItem(slot, null);
            }
        }
    }

    /** Breaks the block under the player's feet (BlockBreakEvent); unless cancelled it becomes AIR. */
    public void breakBlock(Player player) {
        Block block = world.getBlockAt(player.getLocation()).getRelative(BlockFace.DOWN);
        BlockBreakEvent event = new BlockBreakEvent(player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) block.setType(Material.AIR);
    }

    /** Another player hits this one (EntityDamageByEntityEvent, ENTITY_ATTACK). */
    public void damage(Player player, double amount, Player damager) {
        applyDamage((CraftPlayer) player, new EntityDamageByEntityEvent(damager, player, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount));
    }

    /** The player is hurt by a cause (EntityDamageEvent). */
    public void damage(Player player, double amount, EntityDamageEvent.DamageCause cause) {
        applyDamage((CraftPlayer) player, new EntityDamageEvent(player, cause, amount));
    }

    /** Unless cancelled, health drops by the final damage; at 0 the player dies and respawns. */
    private void applyDamage(CraftPlayer player, EntityDamageEvent event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        double health = player.getHealth() - event.getFinalDamage();
        player.setHealth(Math.max(0, Math.min(player.getMaxHealth(), health)));
    }

    /** The food level changes (FoodLevelChangeEvent) unless cancelled. */
    public void food(Player player, int level) {
        FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, level);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) player.setFoodLevel(event.getFoodLevel());
    }

    /** The player walks to x y z (PlayerMoveEvent); unless cancelled they are there. */
    public void move(Player player, double x, double y, double z) {
        Location from = player.getLocation();
        Location to = new Location(world, x, y, z, from.getYaw(), from.getPitch());
        PlayerMoveEvent event = new PlayerMoveEvent(player, to);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) player.teleport(event.getTo());
    }

    /** Completions for a command line (a leading "/" is allowed); empty when there are none. */
    public List<String> tabComplete(CommandSender sender, String line) {
        if (line.startsWith("/")) line = line.substring(1);
        List<String> completions = commandMap.tabComplete(sender, line);
        return completions == null ? new ArrayList<>() : completions;
    }

    // Server

    /** The id an offline-mode server gives a name. */
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Stub-only: the file marking that a player has played here (it holds the name). */
    public File getPlayerDataFile(UUID id) {
        return new File(folder, "world/playerdata/" + id + ".dat");
    }

    public CraftWorld getWorld() {
        return world;
    }

    @Override
    public String getName() {
        return "CraftBukkit";
    }

    @Override
    public String getVersion() {
        // This is a fixed string here. CraftBukkit builds it from its jar's implementation version
        // and the Minecraft version.
        return "git-Bukkit-stand-in (MC: 1.8.8)";
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player player : players) {
            if (player.getUniqueId().equals(id)) return player;
        }
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayerExact(name);
        return online != null ? online : new CraftOfflinePlayer(this, name, offlineId(name));
    }

    @Override
    public World getWorld(String name) {
        // The match is case-sensitive here. CraftBukkit looks worlds up by their lower-cased name.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public CraftPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public CraftServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public CraftScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public CraftConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public CraftCommandMap getCommandMap() {
        return commandMap;
    }

    /** Runs the command; an unknown one tells the sender so. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage(UNKNOWN_COMMAND);
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        // The owner is ignored here. CraftBukkit keeps it and returns it from the inventory's
        // getHolder().
        return new CraftInventory(size, title);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean getOnlineMode() {
        // This is always false here. CraftBukkit returns the server's online-mode setting.
        return false;
    }

    /** Sends the message to every online player and the console. */
    @Override
    public int broadcastMessage(String message) {
        // Here every player gets it regardless of permission, and the count is all players plus
        // the console. CraftBukkit sends only to senders holding bukkit.broadcast.user and returns
        // how many it reached.
        for (Player player : players) player.sendMessage(message);
        console.sendMessage(message);
        return players.size() + 1;
    }

    /** Prints each record to standard output as "[LEVEL] message", with the stack trace if any. */
    private static final class ConsoleHandler extends Handler {

        private final SimpleFormatter formatter = new SimpleFormatter();

        @Override
        public void publish(LogRecord record) {
            System.out.println("[" + record.getLevel().getName() + "] " + ChatColor.stripColor(formatter.formatMessage(record)));
            if (record.getThrown() != null) record.getThrown().printStackTrace(System.out);
        }

        @Override
        public void flush() {
            System.out.flush();
        }

        @Override
        public void close() {
        }
    }
}
