package nl.cylabex.easykitpvp.listeners.announce;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import nl.cylabex.easykitpvp.api.events.EkpPlayerDeathEvent;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Keeps a damage profile per player of the damage other players dealt them, hands it on in an
 * EkpPlayerDeathEvent when they die, and applies the damage and death-drop settings. A damage
 * setting that is true means the damage is taken.
 */
public class BukkitPlayerDamageRegister implements Listener {

    /**
     * Profiles are keyed by uuid and only ever replaced on death, never removed, so a player's
     * entry outlives a logout.
     */
    private final Map<UUID, DamageProfile> profiles = new HashMap<>();

    /**
     * Cancels the environmental damage the settings turn off; every other cause is left as it is.
     */
    @EventHandler
    public void on(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = (Player) event.getEntity();

        switch (event.getCause()) {
            case FALL:
                if (!Setting.PLAYER_FALL_DAMAGE.getBoolean()) event.setCancelled(true);
                break;
            case LAVA:
                if (!Setting.PLAYER_LAVA_DAMAGE.getBoolean()) event.setCancelled(true);
                break;
            case FIRE:
            case FIRE_TICK:
                // Burning only counts as lava damage while the player stands in lava; fire ticks
                // after leaving the lava still hurt.
                Material type = player.getLocation().getBlock().getType();
                // Both lava block types count, so burning in flowing or still lava is treated
                // alike.
                if ((type == Material.LAVA || type == Material.STATIONARY_LAVA) && !Setting.PLAYER_LAVA_DAMAGE.getBoolean())
                    event.setCancelled(true);
                break;
            case DROWNING:
                if (!Setting.PLAYER_DROWNING_DAMAGE.getBoolean()) event.setCancelled(true);
                break;
            case SUFFOCATION:
                if (!Setting.PLAYER_SUFFOCATION_DAMAGE.getBoolean()) event.setCancelled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only mob damage is cancelled here; hits from players and from player-shot projectiles are
     * never cancelled by this handler.
     */
    @EventHandler
    public void on(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        // Any damager that is neither a player nor a projectile a player shot counts as a mob.
        if (getDamager(event.getDamager()) == null && !Setting.PLAYER_MOB_DAMAGE.getBoolean()) {
            event.setCancelled(true);
        }
    }

    /**
     * Runs last and skips cancelled damage, so only damage that is really dealt is recorded.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onRecord(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = (Player) event.getEntity();
        Player damager = getDamager(event.getDamager());

        // Hurting yourself gives no share and no kill.
        if (damager == null || damager.getUniqueId().equals(player.getUniqueId())) return;

        // Only the health that was left counts, so an overkill blow does not outweigh the others.
        double damage = Math.min(event.getFinalDamage(), player.getHealth());
        // A fully blocked hit, or a hit on a player already at 0 health, adds nothing, so it also
        // never becomes the last damager.
        if (damage <= 0) return;

        // Example: A hits for 4 and 6 and B for 5, giving A 10, B 5, 15 taken and B as last
        // damager.
        this.getProfile(player).add(damager.getUniqueId(), damage);
    }

    @EventHandler
    public void on(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // A player who took no player damage gets an empty profile here, with lastDamager null.
        DamageProfile profile = this.getProfile(player);

        // The next life starts with an empty profile.
        this.profiles.put(player.getUniqueId(), new DamageProfile());

        if (!Setting.PVP_DROP_ITEMS_ON_DEATH.getBoolean()) {
            event.getDrops().clear();
        }
        // The plugin sends its own death message, so the server's is not broadcast.
        event.setDeathMessage(null);

        // The profile in the event is no longer in the map, so later damage cannot change it while
        // listeners read it.
        Bukkit.getPluginManager().callEvent(new EkpPlayerDeathEvent(player, profile));
    }

    private DamageProfile getProfile(Player player) {
        return this.profiles.computeIfAbsent(player.getUniqueId(), uuid -> new DamageProfile());
    }

    /**
     * The player behind a damager: the player itself, or the shooter of a projectile; null for
     * anything else.
     */
    private Player getDamager(Entity damager) {
        if (damager instanceof Player) return (Player) damager;
        // A projectile shot by a dispenser or a mob yields null and so counts as mob damage.
        if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player)
            return (Player) ((Projectile) damager).getShooter();
        return null;
    }

    /**
     * The damage players dealt one player during one life.
     */
    @Getter
    public static class DamageProfile {

        // damage dealt per damager's uuid
        private final Map<UUID, Double> given = new HashMap<>();
        // the sum of all given damage
        private double damageTaken;
        // the player who hit last, null when no player did
        private UUID lastDamager;

        /**
         * Private, so only this register can add damage; the three fields always change together.
         */
        private void add(UUID damager, double damage) {
            this.given.merge(damager, damage, Double::sum);
            this.damageTaken += damage;
            this.lastDamager = damager;
        }
    }
}
