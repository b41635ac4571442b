/*
 * Builds one page of the kit shop for a player, the counterpart of the selector. Only kits whose
 * ID is not in the User's owned list appear, 45 per page, and each entry shows its description,
 * click hints and cost. Returns null if the player has no loaded User.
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

public class KitShop {
	
	Utilities utilities = Main.getInstance().getUtilities();
	
	String titlePrefix = utilities.coloraMSG("&8Kit shop #", false);
	
	public Inventory getInventory(Player player, int page) {
		User user = Main.getInstance().getUserManager().getUserByPlayer(player);
		if(user != null) {
			Inventory list = Bukkit.createInventory(null, 54, titlePrefix + page);
			// For page 3, first is 91 and last is 135, counted over unowned kits only. A page
			// beyond the last kit shows only the three navigation items.
			int first = 45 * (page - 1)+1;
			int last = 45 * page;
			int i = 1;
			for(Kit kit : Main.getInstance().getKitManager().getKits()) {
				
				if(!user.getKits().contains(kit.getId())) {
					if(i >= first && i <= last) {
						ArrayList<String> lore = new ArrayList<>();
						lore.add(utilities.coloraMSG("&7" + kit.getDescription(), false));
						lore.add("");
						lore.add(utilities.coloraMSG("&aRight click to preview.", false));
						lore.add(utilities.coloraMSG("&aLeft click to buy.", false));
						lore.add("");
						lore.add(utilities.coloraMSG("&eCost: " + kit.getCost(), false));
						// Items fill from slot 0 through addItem, and the cap of 45 per page keeps
						// them below slot 45, clear of slots 48-50.
						list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(), "&f" + kit.getName(), lore)));
					}
					// Owned kits are skipped without advancing i, so once a kit joins the owned
					// list, every later unowned kit moves one place earlier.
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
