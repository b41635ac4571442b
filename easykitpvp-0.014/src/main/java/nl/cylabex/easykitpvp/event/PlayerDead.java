/*
 * Updates stats on a death and fires PlayerStatusChangeEvent for each player whose User record
 * changed. The killed player leaves the arena set, loses all drops, has their best streak saved
 * before the streak resets, and gains a death. When the kill is made by another player who has a
 * User record, the death message is set or suppressed, the killer is rewarded and told, and
 * killstreak milestones are broadcast.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.event.custom.PlayerStatusChangeEvent;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SettingsManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDead implements Listener {
	
	ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
	InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
	SettingsManager settingsManager = Main.getInstance().getSettingsManager();
	MessageManager messageManager = Main.getInstance().getMessageManager();
	SkullManager skullManager = Main.getInstance().getSkullManager();
	FileManager fileManager = Main.getInstance().getFileManager();
	UserManager userManager = Main.getInstance().getUserManager();
	KitManager kitManager = Main.getInstance().getKitManager();
	Utilities utilities = Main.getInstance().getUtilities();
	
	@EventHandler
	public void on(PlayerDeathEvent e) {
		Player killed = e.getEntity();
		User killedUser = userManager.getUserByPlayer(killed);
		
		if(utilities.in_arena.contains(killed.getUniqueId())) utilities.in_arena.remove(killed.getUniqueId());
		
		// Cleared before the null check, so no death drops items, even for players without a User
		// record.
		e.getDrops().clear();
		if(killedUser == null) return;

		// Must run before the reset below: a streak of 7 above a best of 5 makes the best 7, then
		// the streak becomes 0.
		if(killedUser.getKillstreak() > killedUser.getBestkillstreak()) killedUser.setBestkillstreak(killedUser.getKillstreak());
		killedUser.setDeaths(killedUser.getDeaths()+1);
		killedUser.setKillstreak(0);

		// getKiller is null for deaths not caused by a player, so this test rules those out too,
		// and the server's death message is then left as it is.
		if(e.getEntity().getKiller() instanceof Player) {
			Player killer = e.getEntity().getKiller();
			User killerUser = userManager.getUserByPlayer(killer);

			// The killed player's stats have already changed, so their status-change event still
			// fires before returning.
			if(killerUser == null) {
				Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(killed));
				return;
			}
			
			// With DEADMESSAGES off, the death message is set to null, so none is shown.
			if(settingsManager.getSetting("DEADMESSAGES")) {
				e.setDeathMessage(messageManager.getMessage("PVP_DEATHMESSAGE").replaceAll("%death%", killed.getName()).replaceAll("%killer%", killer.getName()));
			} else e.setDeathMessage(null);
			// The figures in the message are fixed and match the rewards applied below: 1 kill, 18
			// experience and 10 coins.
			killer.sendMessage(messageManager.getMessage("PVP_ONKILL_CHAT").replaceAll("%kills%", Integer.toString(1)).replaceAll("%coins%", Integer.toString(10)).replaceAll("%experience%", Integer.toString(18)));
			killerUser.setKillstreak(killerUser.getKillstreak()+1);
			killerUser.setKills(killerUser.getKills()+1);
			killerUser.setExperience(killerUser.getExperience()+18);
			killerUser.setCoins(killerUser.getCoins()+10);

			if(killerUser.getKillstreak() > killerUser.getBestkillstreak()) killerUser.setBestkillstreak(killerUser.getKillstreak());
			
			if(settingsManager.getSetting("KILLSTREAK_MESSAGES")) {
				// Checked after the increment, so a killer going from 4 to 5 kills triggers the
				// broadcast only if 5 is in the announced list.
				if(settingsManager.getAnnouncedKillstreaks().contains(killerUser.getKillstreak())) {
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.sendMessage(messageManager.getMessage("PVP_KILLSTREAK").replaceAll("%player%", killer.getName()).replaceAll("%killstreak%", ""+killerUser.getKillstreak()));
					}
				}
			}
			// The killer's event fires before the killed player's event below.
			Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(killer));
		}
        Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(killed));
	}
}
