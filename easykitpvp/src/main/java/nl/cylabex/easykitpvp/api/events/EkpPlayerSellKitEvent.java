/*
 * Bukkit event carrying a player, the kit sold and that player's User. The User is looked up from
 * the user manager when the event is built, so it reflects that moment and may be null.
 */
package nl.cylabex.easykitpvp.api.events;

import lombok.Getter;
import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.user.User;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

@Getter
public class EkpPlayerSellKitEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final Player player;
    private final Kit kit;
    private final User user;

    public EkpPlayerSellKitEvent(Player player, Kit kit) {
        this.player = player;
        this.kit = kit;
        this.user = EasyKitpvp.getInstance().getUserManager().getUser(player);
    }

}
