// Stand-in for the Minecraft server: an online player (inventory, open view, health, food, messages).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Made by {@link CraftServer#join}. Messages it receives print as "[Name] text" (colour codes
 * removed) and are kept in {@link #getMessages()}. An op has every permission; others have the
 * ones given with {@link #addPermission(String)}. At 0 health the player dies and respawns at once.
 */
public class CraftPlayer extends CraftEntity implements Player {

    private final String name;
    private String displayName;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final CraftInventoryView craftingView = new CraftInventoryView(this, new CraftInventory(5, "container.crafting"), inventory, true);
    private InventoryView openView = craftingView;
    private InventoryView closingView;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private int level;
    private float exp;
    private Scoreboard scoreboard;

    public CraftPlayer(CraftServer server, String name, UUID uniqueId) {
        super(server, uniqueId, server.getWorld().getSpawnLocation());
        this.name = name;
        this.displayName = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    // Messages and permissions

    @Override
    public void sendMessage(String message) {
        String plain = ChatColor.stripColor(message);
        messages.add(plain);
        System.out.println("[" + name + "] " + plain);
    }

    /** Stub-only: every message received, colour codes removed. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Unlike Bukkit, no registered permission's default applies here, so a non-op has only
        // what addPermission granted.
        return op || permissions.contains(permission);
    }

    /** Stub-only: grants one permission. */
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public void setOp(boolean value) {
        this.op = value;
    }

    // Identity and connection

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean isOnline() {
        return server.getPlayer(getUniqueId()) == this;
    }

    @Override
    public Player getPlayer() {
        return isOnline() ? this : null;
    }

    /** Prints "[Name] kicked: message", then the player quits. */
    @Override
    public void kickPlayer(String message) {
        // No PlayerKickEvent is fired, unlike CraftBukkit, where a handler can cancel the kick or
        // change its message.
        System.out.println("[" + name + "] kicked: " + ChatColor.stripColor(message));
        server.quit(this);
    }

    // Inventory

    @Override
    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView;
    }

    /** Closes another open inventory first (InventoryCloseEvent), then shows this one above the player's own. */
    @Override
    public InventoryView openInventory(Inventory top) {
        if (openView != craftingView && openView != closingView) closeInventory();
        // No InventoryOpenEvent is fired, unlike CraftBukkit, where a handler can cancel the
        // opening.
        CraftInventoryView view = new CraftInventoryView(this, top, inventory, false);
        top.getViewers().add(this);
        openView = view;
        return view;
    }

    /**
     * Fires InventoryCloseEvent for the open view, then goes back to the player's own view (unless
     * a handler opened another inventory meanwhile).
     */
    @Override
    public void closeInventory() {
        InventoryView closing = openView;
        closingView = closing;
        try {
            server.getPluginManager().callEvent(new InventoryCloseEvent(closing));
        } finally {
            closingView = null;
        }
        closing.getTopInventory().getViewers().remove(this);
        if (openView == closing) openView = craftingView;
    }

    // Health, death and respawn

    @Override
    public double getHealth() {
        return health;
    }

    /** At 0 the player dies (PlayerDeathEvent) and respawns at once (PlayerRespawnEvent). */
    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
        this.health = health;
        if (health == 0 && !dead) die();
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    private void die() {
        dead = true;
        List<ItemStack> drops = new ArrayList<>();
        for (int slot = 0; slot < 40; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) drops.add(item.clone());
        }
        PlayerDeathEvent event = new PlayerDeathEvent(this, drops, name + " died");
        server.getPluginManager().callEvent(event);
        if (openView != craftingView) closeInventory();
        if (!event.getKeepInventory()) {
            inventory.clear();
            inventory.setArmorContents(null);
            for (ItemStack drop : event.getDrops()) {
                if (drop != null && drop.getType() != Material.AIR) getWorld().dropItemNaturally(location, drop);
            }
        }
        if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) server.broadcastMessage(event.getDeathMessage());
        // CraftBukkit leaves the player dead until the client asks to respawn, while this stub
        // respawns within the same setHealth call.
        respawn();
    }

    private void respawn() {
        PlayerRespawnEvent event = new PlayerRespawnEvent(this, server.getWorld().getSpawnLocation());
        server.getPluginManager().callEvent(event);
        dead = false;
        health = maxHealth;
        foodLevel = 20;
        setFireTicks(0);
        setFallDistance(0);
        effects.clear();
        teleport(event.getRespawnLocation());
    }

    // Potion effects

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /** Without force an effect of the same type already active stays. */
    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (effects.containsKey(effect.getType()) && !force) return false;
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    // Food, experience, flight, scoreboard

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        this.foodLevel = value;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public float getExp() {
        return exp;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null) throw new IllegalArgumentException("Scoreboard cannot be null");
        this.scoreboard = scoreboard;
    }

    /** As in CraftBukkit: equal to the same login, or to an offline player with the same id. */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CraftPlayer) return obj == this;
        return obj instanceof OfflinePlayer && getUniqueId().equals(((OfflinePlayer) obj).getUniqueId());
    }

    @Override
    public int hashCode() {
        return getUniqueId().hashCode();
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
