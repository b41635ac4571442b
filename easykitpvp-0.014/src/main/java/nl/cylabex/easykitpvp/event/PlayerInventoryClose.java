/*
 * Ends a kit edit session when the player closes a kit edit inventory, but only if no chat answer
 * is pending. A non-empty edit type marks an answer PlayerChat is waiting for, so closing the
 * inventory while one is pending keeps the kit in editing. PlayerChat clears the type when the
 * answer arrives, so later closes clear the kit.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class PlayerInventoryClose implements Listener {
	
	ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
	InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
	MessageManager messageManager = Main.getInstance().getMessageManager();
	SkullManager skullManager = Main.getInstance().getSkullManager();
	FileManager fileManager = Main.getInstance().getFileManager();
	UserManager userManager = Main.getInstance().getUserManager();
	KitManager kitManager = Main.getInstance().getKitManager();
	Utilities utilities = Main.getInstance().getUtilities();
	
	@EventHandler
	public void on(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		Inventory inv = e.getInventory();
		User user = userManager.getUserByPlayer(p);

		if(user == null) return;
		// The title is matched by containment against the coloured "&8Kit edit:" text, so whatever
		// follows it in the title does not matter.
		if(inv.getName().contains(Main.getInstance().getUtilities().coloraMSG("&8Kit edit:", false))) {
			if(user.getEdittype().equalsIgnoreCase("")) {
				user.setEditing(null);	
			}
		}
	}
}
