/*
 * Bukkit event fired with a player, the UserData entry that changed, and its old and new values.
 * The User is fetched from the user manager in the constructor. Values are plain Objects, so
 * listeners cast them according to the data entry.
 */
package nl.cylabex.easykitpvp.api.events;

import lombok.Getter;
import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EkpPlayerDataChangeEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Getter
    private final Player player;
    @Getter
    private final User user;
    @Getter
    private final UserData data;
    /**
     * Read through getBefore and getNew rather than Lombok getters.
     */
    private final Object from, to;

    public EkpPlayerDataChangeEvent(Player player, UserData data, Object from, Object to) {
        this.player = player;
        this.user = EasyKitpvp.getInstance().getUserManager().getUser(player);
        this.data = data;
        this.from = from;
        this.to = to;
    }

    public Object getBefore() {
        return from;
    }

    public Object getNew() {
        return to;
    }

}
