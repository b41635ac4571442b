package nl.cylabex.easykitpvp.listeners.event;

import lombok.Getter;
import nl.cylabex.easykitpvp.data.user.User;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * A player acting with an item: using, placing, dropping or clicking it. event is the Bukkit
 * event behind the action (PlayerInteractEvent, BlockPlaceEvent, PlayerDropItemEvent or
 * InventoryClickEvent); cancelling this event cancels that one.
 */
@Getter
public class PlayerInteractWithItemEvent extends Event implements Cancellable {

    /**
     * One handler list is shared by all instances, as Bukkit requires for custom events.
     */
    private static final HandlerList handlers = new HandlerList();

    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit needs this static method next to getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final Player player;
    private final User user;
    /**
     * Listeners must check this event's type before casting it, as the soup handling does.
     */
    private final Event event;
    private final ItemStack item;
    /**
     * Starts false; only a listener setting it to true cancels the Bukkit event.
     */
    private boolean cancelled;

    public PlayerInteractWithItemEvent(Player player, User user, Event event, ItemStack item) {
        this.player = player;
        this.user = user;
        this.event = event;
        this.item = item;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}
