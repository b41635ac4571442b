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

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Keeps player hunger full while the HUNGER setting is on.
 */
public class PlayerFoodChange implements Listener {
	
	ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
	InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
	MessageManager messageManager = Main.getInstance().getMessageManager();
	SkullManager skullManager = Main.getInstance().getSkullManager();
	FileManager fileManager = Main.getInstance().getFileManager();
	UserManager userManager = Main.getInstance().getUserManager();
	KitManager kitManager = Main.getInstance().getKitManager();
	Utilities utilities = Main.getInstance().getUtilities();
	
	@EventHandler
	public void on(FoodLevelChangeEvent e) {
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(Main.getInstance().getSettingsManager().getSetting("HUNGER")) {
				// Food is set to the maximum of 20 as well as cancelling the change, so a player
				// who was already hungry is refilled too.
				p.setFoodLevel(20);
				e.setCancelled(true);
			}
		}
	}
}
