/*
 * Builds one page that lists every kit, 45 per page, in the order the kit manager returns them.
 * Each entry is labelled as editable, and Previous, Close and Next controls sit at slots 48-50.
 * Unlike the shop and selector, it needs no player or User and filters nothing.
 */
package nl.cylabex.easykitpvp.user.inventory.kits;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.user.kit.Kit;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitStaff {
	
	Utilities utilities = Main.getInstance().getUtilities();
	
	String titlePrefix = utilities.coloraMSG("&8Select a kit #", false);
	
	public Inventory getInventory(int page) {
		Inventory list = Bukkit.createInventory(null, 54, titlePrefix + page);
		// i counts every kit, so page 1 spans kits 1-45 and page 2 spans kits 46-90.
		int first = 45 * (page - 1)+1;
		int last = 45 * page;
		int i = 1;
		for(Kit kit : Main.getInstance().getKitManager().getKits()) {
			if(i >= first && i <= last) {
			ArrayList<String> lore = new ArrayList<>();
			lore.add(utilities.coloraMSG(kit.getDescription(), false));
			lore.add("");
			lore.add(utilities.coloraMSG("&fClick to edit this kit!", false));
			// Name and description are passed without a leading color code, unlike in the shop and
			// selector.
			list.addItem(new ItemStack(utilities.createItemStack(kit.getIcon(), kit.getName(), lore)));
			}
			i++;
		}
		
		list.setItem(48, utilities.createItemStack(Material.ARROW, "&6Previous page", "&7Click here to go to the Previous page"));
		list.setItem(49, utilities.createItemStack(Material.BARRIER, "&cClose", "&7Click here to close this page!"));
		list.setItem(50, utilities.createItemStack(Material.ARROW, "&6Next page", "&7Click here to go to the next page"));
		
		return list;
	}

}
