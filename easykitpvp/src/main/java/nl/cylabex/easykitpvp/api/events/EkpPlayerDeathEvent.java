/*
 * Bukkit event for a player's death, carrying the player, their User and the damage profile.
 * @AllArgsConstructor adds a constructor that takes the User directly, while the two-argument one
 * looks it up from the user manager instead.
 */
package nl.cylabex.easykitpvp.api.events;

import lombok.AllArgsConstructor;
import lombok.Getter;
import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.listeners.announce.BukkitPlayerDamageRegister;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@Getter
@AllArgsConstructor
public class EkpPlayerDeathEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final Player player;
    private final User user;
    private final BukkitPlayerDamageRegister.DamageProfile profile;

    public EkpPlayerDeathEvent(Player player, BukkitPlayerDamageRegister.DamageProfile profile) {
        this.player = player;
        this.user = EasyKitpvp.getInstance().getUserManager().getUser(player);
        this.profile = profile;
    }
}
