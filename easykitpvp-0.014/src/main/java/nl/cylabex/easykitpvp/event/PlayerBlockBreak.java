/*
 * Restricts block breaking while the BUILDMODE setting is on: only players whose UUID is in
 * PlayerBlockPlace.buildmode may break blocks, and everyone else has the break cancelled and is
 * sent a message. With the setting off the event passes through untouched.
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

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class PlayerBlockBreak implements Listener {
	
	/**
	 * Each manager is read from the Main singleton once, when the listener is constructed, so the
	 * listener must be created after Main has set them up.
	 */
	ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
	InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
	MessageManager messageManager = Main.getInstance().getMessageManager();
	SkullManager skullManager = Main.getInstance().getSkullManager();
	FileManager fileManager = Main.getInstance().getFileManager();
	UserManager userManager = Main.getInstance().getUserManager();
	KitManager kitManager = Main.getInstance().getKitManager();
	Utilities utilities = Main.getInstance().getUtilities();
	
	@EventHandler
	public void on(BlockBreakEvent e) {
		Player p = e.getPlayer();
		
		if(Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
			// Players in build mode are explicitly uncancelled, so a cancellation set earlier by
			// another listener does not stop them.
			if(!PlayerBlockPlace.buildmode.contains(p.getUniqueId())) {
				e.setCancelled(true);
				p.sendMessage(messageManager.getMessage("BUILDMODE_BREAK"));
			} else e.setCancelled(false);
		}
	}
}
