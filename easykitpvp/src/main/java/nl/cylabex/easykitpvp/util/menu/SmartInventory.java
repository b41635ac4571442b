package nl.cylabex.easykitpvp.util.menu;

import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.common.Text;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A menu definition. One instance serves every player: each open() builds a new inventory and
 * contents for that player and hands them to the InventoryManager.
 */
public class SmartInventory {

    private final String id;
    private final InventoryProvider provider;
    private final int rows, columns;
    private final String title;
    private final boolean closeable;

    private SmartInventory(Builder builder) {
        this.id = builder.id;
        this.provider = builder.provider;
        this.rows = builder.rows;
        this.columns = builder.columns;
        this.title = builder.title;
        this.closeable = builder.closeable;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Replaces any menu the player has open. The menu is registered before the inventory opens,
     * so the close of the previous inventory is not taken for a close of this one.
     */
    public void open(Player player) {
        // The holder is null. A menu is recognised by the InventoryManager comparing this
        // inventory. The size is rows * columns, so 6 * 9 = 54 slots with the Builder's defaults.
        Inventory inventory = Bukkit.createInventory(null, rows * columns, Text.color(title));
        InventoryContents contents = new InventoryContents(inventory);

        // init fills the contents before the inventory is shown.
        provider.init(player, EasyKitpvp.getInstance().getUserManager().getUser(player), contents);

        EasyKitpvp.getInstance().getInventoryManager().setOpen(player, this, contents);
        player.openInventory(inventory);
    }

    // Closes the player's open inventory, even when this menu is not closeable.
    public void close(Player player) {
        // Removed first, so onClose finds no menu and a non-closeable menu is not reopened.
        EasyKitpvp.getInstance().getInventoryManager().remove(player);
        player.closeInventory();
    }

    /**
     * The entries shown on one page of 45: page 1 holds entries 0 to 44, page 2 45 to 89, and so
     * on. Pages start at 1.
     */
    public static <T> List<T> getPage(List<T> entries, int page) {
        // Both ends are clamped to the list size, so a page past the end gives an empty list.
        // Example: with 100 entries, page 3 gives entries 90 to 99 and page 4 gives none.
        return entries.subList(Math.min((page - 1) * 45, entries.size()), Math.min(page * 45, entries.size()));
    }

    /**
     * The previous and next page arrows (slots 48 and 50) of a menu that shows 45 entries a page;
     * the page is the user's _CACHE_CURRENT_PAGE.
     */
    public void setPageButtons(Player player, User user, InventoryContents contents, int page, int entries) {
        // Example: with 100 entries, page 1 shows only Next, page 2 shows both arrows, and page 3
        // shows only Previous, because 100 is not more than 135.
        if (page > 1) {
            contents.set(new SlotPos(48), ClickableItem.create(new ItemBuilder(Material.ARROW, "&6Previous page")
                    .setLore("&7Click here to go to the previous page").build(), e -> {
                // The page is stored before open(), so the menu rebuilt by open() shows the new
                // page.
                user.set(UserData._CACHE_CURRENT_PAGE, page - 1);
                this.open(player);
            }));
        }
        if (entries > page * 45) {
            contents.set(new SlotPos(50), ClickableItem.create(new ItemBuilder(Material.ARROW, "&6Next page")
                    .setLore("&7Click here to go to the next page").build(), e -> {
                user.set(UserData._CACHE_CURRENT_PAGE, page + 1);
                this.open(player);
            }));
        }
    }

    public InventoryProvider getProvider() {
        return provider;
    }

    public boolean isCloseable() {
        return closeable;
    }

    /**
     * Defaults: id "unknown", 6 rows of 9, an empty title, closeable. The provider has no default
     * and must be set before open() calls its init.
     */
    public static class Builder {

        private String id = "unknown";
        private InventoryProvider provider;
        private int rows = 6, columns = 9;
        private String title = "";
        private boolean closeable = true;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder provider(InventoryProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder size(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder closeable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        public SmartInventory build() {
            return new SmartInventory(this);
        }
    }
}
