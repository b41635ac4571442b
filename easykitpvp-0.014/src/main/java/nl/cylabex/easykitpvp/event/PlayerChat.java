/*
 * Handles chat for known users in two modes. With no kit being edited, it fills the @easykitpvp_
 * placeholders in the chat format with the user's stats. While a kit is being edited, the message
 * is taken as the answer for the pending edit type: the chat is cancelled, the edit type is
 * cleared, and the input is checked and applied to the kit. The kit edit inventory is then
 * reopened. Because the event is asynchronous, kit changes and inventory opening are handed to the
 * main server thread through the scheduler.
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
import nl.cylabex.easykitpvp.variables.Kit;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {
	
	ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
	InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
	MessageManager messageManager = Main.getInstance().getMessageManager();
	SkullManager skullManager = Main.getInstance().getSkullManager();
	FileManager fileManager = Main.getInstance().getFileManager();
	UserManager userManager = Main.getInstance().getUserManager();
	KitManager kitManager = Main.getInstance().getKitManager();
	Utilities utilities = Main.getInstance().getUtilities();
	
	@EventHandler
	public void on(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		User user = userManager.getUserByPlayer(p);
		
		// Players without a User record chat unchanged.
		if(user == null) return;
		if(user.getEditing() == null) {
			// Placeholders are replaced in the format, not the message, so each line the player
			// sends shows their current stats.
			e.setFormat(e.getFormat()
					.replaceAll("@easykitpvp_experience", Integer.toString(user.getExperience()))
					.replaceAll("@easykitpvp_level", Integer.toString(user.getLevel()))
					.replaceAll("@easykitpvp_kills", Integer.toString(user.getKills()))
					.replaceAll("@easykitpvp_deaths", Integer.toString(user.getDeaths()))
					.replaceAll("@easykitpvp_kd-ratio", Double.toString(user.getKdRatio()))
					.replaceAll("@easykitpvp_coins", Integer.toString(user.getCoins()))
					.replaceAll("@easykitpvp_kitunlockers", Integer.toString(user.getKitunlockers()))
					.replaceAll("@easykitpvp_streak", Integer.toString(user.getKillstreak()))
					.replaceAll("@easykitpvp_bestkillstreak", Integer.toString(user.getBestkillstreak())));
                return;
		} else {
			// Cancelled by default so the edit answer is not broadcast; only PREVIEW and
			// PERMISSION let the message through. With any other edit type, the message stays
			// cancelled and nothing changes.
			e.setCancelled(true);
			Kit kit = user.getEditing();
			int value;
			if(user.getEdittype().equalsIgnoreCase("COST")) {
				// Clearing the edit type before validating means one answer ends the prompt, valid
				// or not. The kit stays in editing, so the reopened inventory still targets it.
				user.setEdittype("");
				// The answer must be one space-separated token and an integer above zero. "250"
				// sets the cost to 250, "0" gives ERROR_LOWVALUE, "ten" gives
				// ERROR_VALUEMUSTNUMBER and "2 5" gives ERROR_NOVALUE.
				if(e.getMessage().split(" ").length == 1) {
					String msg = e.getMessage();
					if(utilities.isInt(msg)) {
						value = Integer.parseInt(msg);
						if(value > 0) {
							Bukkit.getScheduler().runTask(Main.getInstance(), () -> kit.setCost(value));
							p.sendMessage(messageManager.getMessage("KIT_EDIT_COST_DONE").replace("%kit%", kit.getName()).replaceAll("%coins%", ""+value));
						} else {
							p.sendMessage(messageManager.getMessage("ERROR_LOWVALUE"));
						} 
					} else p.sendMessage(messageManager.getMessage("ERROR_VALUEMUSTNUMBER"));
				} else p.sendMessage(messageManager.getMessage("ERROR_NOVALUE"));
				// Runs on every path of this branch, so the edit inventory reappears after both
				// success and error.
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> p.openInventory(inventoryManager.getKitEdit().getInventory(kit)));
			} else if(user.getEdittype().equalsIgnoreCase("SELL")) {
				user.setEdittype("");
				// Same single-token, positive-integer rules as COST, applied to the sell value.
				if(e.getMessage().split(" ").length == 1) {
					String msg = e.getMessage();
					if(utilities.isInt(msg)) {
						value = Integer.parseInt(msg);
						if(value > 0) {
							Bukkit.getScheduler().runTask(Main.getInstance(), () -> kit.setSell(value));
							p.sendMessage(messageManager.getMessage("KIT_EDIT_SELL_DONE").replace("%kit%", kit.getName()).replaceAll("%coins%", ""+value));
						} else {
							p.sendMessage(messageManager.getMessage("ERROR_LOWVALUE"));
						} 
					} else p.sendMessage(messageManager.getMessage("ERROR_VALUEMUSTNUMBER"));
				} else p.sendMessage(messageManager.getMessage("ERROR_NOVALUE"));
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> p.openInventory(inventoryManager.getKitEdit().getInventory(kit)));
			} else if(user.getEdittype().equalsIgnoreCase("ICON")) {
				user.setEdittype("");
				if(e.getMessage().split(" ").length == 1) {
					// The name is upper-cased before the lookup, so "diamond_sword" resolves to
					// DIAMOND_SWORD. Unknown names give ERROR_NOITEM, and AIR is refused.
					String msg = e.getMessage().toUpperCase();
					if(Material.getMaterial(msg) != null) {
						Material icon = Material.getMaterial(msg);
						if(!icon.equals(Material.AIR)) {
							Bukkit.getScheduler().runTask(Main.getInstance(), () -> kit.setIcon(icon));
							p.sendMessage(messageManager.getMessage("KIT_EDIT_ICON_DONE").replace("%kit%", kit.getName()).replaceAll("%icon%", icon.toString().toLowerCase()));
						} else p.sendMessage(messageManager.getMessage("ERROR_ICONCANTBEAIR"));
					} else p.sendMessage(messageManager.getMessage("ERROR_NOITEM"));
				} else p.sendMessage(messageManager.getMessage("ERROR_NOVALUE"));
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> p.openInventory(inventoryManager.getKitEdit().getInventory(kit)));
			} else if(user.getEdittype().equalsIgnoreCase("DESCRIPTION")) {
				user.setEdittype("");
				// Any text is accepted. Only a message made entirely of spaces splits to an empty
				// array and gets ERROR_NOVALUE.
				if(e.getMessage().split(" ").length != 0) {
					String msg = e.getMessage();
					Bukkit.getScheduler().runTask(Main.getInstance(), () -> kit.setDescription(msg));
					// literal replace: the description is free player text and may contain '$' or '\'
					p.sendMessage(messageManager.getMessage("KIT_EDIT_DESCRIPTION_DONE").replace("%kit%", kit.getName()).replace("%description%", msg));
				} else p.sendMessage(messageManager.getMessage("ERROR_NOVALUE"));
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> p.openInventory(inventoryManager.getKitEdit().getInventory(kit)));
			} else if(user.getEdittype().equalsIgnoreCase("PREVIEW")) {
				// For this type and PERMISSION, the message goes out as normal chat and the edit
				// session ends without reopening any inventory.
				e.setCancelled(false);
				user.setEdittype("");
				user.setEditing(null);
			} else if(user.getEdittype().equalsIgnoreCase("PERMISSION")) {
				e.setCancelled(false);
				user.setEdittype("");
				user.setEditing(null);
			}
		}
		
	}

}
