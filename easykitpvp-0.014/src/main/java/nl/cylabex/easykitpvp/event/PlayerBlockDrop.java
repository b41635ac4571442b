/*
 * Decides whether a dropped item may leave the player's inventory. The selector, shop and unlocker
 * items are recognised by comparing the dropped stack with each stack from the item manager, and
 * build mode is checked for them first. While BUILDMODE is on, only players in
 * PlayerBlockPlace.buildmode can drop them, other players get no message, and DROPITEMS is not
 * consulted. With BUILDMODE off, DROPITEMS cancels the drop with a message. Any other item is
 * governed by DROPITEMS alone, whatever the build mode.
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
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerBlockDrop implements Listener {

	ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
	InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
	MessageManager messageManager = Main.getInstance().getMessageManager();
	SkullManager skullManager = Main.getInstance().getSkullManager();
	FileManager fileManager = Main.getInstance().getFileManager();
	UserManager userManager = Main.getInstance().getUserManager();
	KitManager kitManager = Main.getInstance().getKitManager();
	Utilities utilities = Main.getInstance().getUtilities();
	
	@EventHandler
	public void on(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		
		// hasItemMeta filters out plain stacks before the full equals comparison. A match is fully
		// handled here, and the return keeps it from also reaching the general DROPITEMS check at
		// the end.
		if(e.getItemDrop().getItemStack() != null && e.getItemDrop().getItemStack().hasItemMeta() && e.getItemDrop().getItemStack().equals(Main.getInstance().getItemManager().getSelector().getStack())) {

            // Example: with BUILDMODE and DROPITEMS both on, a player outside build mode has the
            // drop cancelled with no message, while a player in build mode drops the selector
            // freely.
            if(Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
        		if(!PlayerBlockPlace.buildmode.contains(p.getUniqueId())) {
        			e.setCancelled(true);
        		}
        	} else {
            	if(Main.getInstance().getSettingsManager().getSetting("DROPITEMS")) {
            		e.setCancelled(true);
            		p.sendMessage(messageManager.getMessage("OTHER_DROPITEM"));
            	}
        	}
            return;
		}
		
		// Same rules as for the selector, applied to the shop item.
		if(e.getItemDrop().getItemStack() != null && e.getItemDrop().getItemStack().hasItemMeta() && e.getItemDrop().getItemStack().equals(Main.getInstance().getItemManager().getShop().getStack())) {

            if(Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
                if(!PlayerBlockPlace.buildmode.contains(p.getUniqueId())) {
                    e.setCancelled(true);
                }
            } else {
                if(Main.getInstance().getSettingsManager().getSetting("DROPITEMS")) {
                    e.setCancelled(true);
                    p.sendMessage(messageManager.getMessage("OTHER_DROPITEM"));
                }
            }
            return;
		}

        // Same rules again, applied to the unlocker item.
        if(e.getItemDrop().getItemStack() != null && e.getItemDrop().getItemStack().hasItemMeta() && e.getItemDrop().getItemStack().equals(Main.getInstance().getItemManager().getUnlocker().getStack())) {

            if(Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
                if(!PlayerBlockPlace.buildmode.contains(p.getUniqueId())) {
                    e.setCancelled(true);
                }
            } else {
                if(Main.getInstance().getSettingsManager().getSetting("DROPITEMS")) {
                    e.setCancelled(true);
                    p.sendMessage(messageManager.getMessage("OTHER_DROPITEM"));
                }
            }
            return;
        }

		// Reached only for items that matched none of the three special stacks.
		if(Main.getInstance().getSettingsManager().getSetting("DROPITEMS")) {
			e.setCancelled(true);
			p.sendMessage(messageManager.getMessage("OTHER_DROPITEM"));
		}
	}
}
