package nl.cylabex.easykitpvp.util.menu;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * An item in a menu slot together with what a click on it does.
 */
public class ClickableItem {

    private final ItemStack item;
    private final Consumer<InventoryClickEvent> action;

    private ClickableItem(ItemStack item, Consumer<InventoryClickEvent> action) {
        this.item = item;
        this.action = action;
    }

    /**
     * Instances come only from create and empty.
     */
    public static ClickableItem create(ItemStack item, Consumer<InventoryClickEvent> action) {
        return new ClickableItem(item, action);
    }

    // Display only: a click is cancelled and does nothing else.
    public static ClickableItem empty(ItemStack item) {
        return new ClickableItem(item, event -> {});
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * The InventoryManager has already cancelled the click before this runs, so an action does not
     * need to cancel it.
     */
    public void run(InventoryClickEvent event) {
        action.accept(event);
    }
}
