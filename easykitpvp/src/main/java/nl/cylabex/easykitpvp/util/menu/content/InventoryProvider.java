/*
 * Menu content contract: init fills InventoryContents for a player and their User, and update
 * refreshes it.
 */
package nl.cylabex.easykitpvp.util.menu.content;

import nl.cylabex.easykitpvp.data.user.User;

import org.bukkit.entity.Player;

public interface InventoryProvider {

    void init(Player player, User user, InventoryContents contents);

    void update(Player player, User user, InventoryContents contents);

}
