/*
 * Builds one page of a player's kit selector. It lists only kits whose ID is in the User's owned
 * kit list, 45 per page, and each entry shows its description, click hints and sell value. The
 * page number is appended to the title. Returns null when no User is loaded for the player.
 */
package nl.cylabex.easykitpvp.user.inventory.kits;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.user.User;
import nl.cylabex.easykitpvp.user.kit.Kit;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitSelector {
	
	Utilities utilities = Main.getInstance().getUtilities();
	
	String titlePrefix = utilities.coloraMSG("&8Kit selector #", false);
	
	public Inventory getInventory(Player player, int page) {
		User user = Main.getInstance().getUserManager().getUserByPlayer(player);
		if(user != null) {
		
		
		Inventory list = Bukkit.createInventory(null, 54, titlePrefix + page);
		// The page bounds are 1-based counts of owned kits, so page 2 covers the 46th to 90th
		// owned kit. Page 0 or lower gives a last of 0 or less, so no kit is listed.
		int first = 45 * (page - 1)+1;
		int last = 45 * page;
		int i = 1;
		for(Kit kit : Main.getInstance().getKitManager().getKits()) {
			
			if(user.getKits().contains(kit.getId())) {
				if(i >= first && i <= last) {
					ArrayList<String> lore = new ArrayList<>();
					lore.add(utilities.coloraMSG("&7" + kit.getDescription(), false));
					lore.add("");
					lore.add(utilities.coloraMSG("&aLeft click to select.", false));
					lore.add(utilities.coloraMSG("&aRight click to sell.", false));
					lore.add("");
					lore.add(utilities.coloraMSG("&cSell: " + kit.getSell(), false));
					// addItem fills the first empty slot, so at most 45 kits occupy slots 0-44 and
					// never reach the navigation items set afterwards at 48-50.
					list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(), "&f" + kit.getName(), lore)));
				}
				// i advances only for owned kits, so unowned kits take no place on any page.
				i++;
			}
		}
		
		list.setItem(48, utilities.createItemStack(Material.ARROW, "&6Previous page", "&7Click here to go to the Previous page"));
		list.setItem(49, utilities.createItemStack(Material.BOOK, "&6Plugin", "&7Created by Kitsmith!"));
		list.setItem(50, utilities.createItemStack(Material.ARROW, "&6Next page", "&7Click here to go to the next page"));
		
			return list;
		} else {
			return null;
		}
	}

}
