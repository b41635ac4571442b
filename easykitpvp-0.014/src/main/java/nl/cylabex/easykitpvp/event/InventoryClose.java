/*
 * Clears the kit a player was editing when they close the kit edit menu without choosing a field;
 * the edit buttons set an edit type before closing, which keeps the kit selected.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClose implements Listener {

    Utilities utilities = Main.getInstance().getUtilities();

    @EventHandler
    public void on(InventoryCloseEvent e) {
        Player p = (Player) e.getPlayer();
        Inventory inv = e.getInventory();
        User user = Main.getInstance().getUserManager().getUserByPlayer(p);
        // An empty edit type means no field was chosen, so the editing target is dropped.
        if (user != null && inv.getName().contains(Main.getInstance().getUtilities().coloraMSG("&8Kit edit:", false)) && user.getEdittype().equalsIgnoreCase("")) {
            user.setEditing(null);
        }
    }
}
