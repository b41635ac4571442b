/*
 * Builds the 54-slot edit screen for one kit. Slot 4 shows the kit's icon with a lore summary of
 * its name, description, cost, sell value and icon. Five more items label the editable fields and
 * the preview.
 */
package nl.cylabex.easykitpvp.user.inventory.kits;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.user.kit.Kit;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class KitEdit {
	
	Utilities utilities = Main.getInstance().getUtilities();
	
	public Inventory getInventory(Kit kit) {
		// A null kit yields null instead of an inventory, so callers must check before opening it.
		if(kit != null) {
			// The kit name is appended to the title, so each kit's edit screen carries its own
			// title.
			Inventory inventory = Bukkit.createInventory(null, 54, utilities.coloraMSG("&8Kit edit: "+ kit.getName(), false));
			ArrayList<String> stats = new ArrayList<>();
			stats.add(utilities.coloraMSG("&7Name: &8" + kit.getName(), false));
			stats.add(utilities.coloraMSG("&7Description: &8" + kit.getDescription(), false));
			stats.add(utilities.coloraMSG("&7Cost: &8" + kit.getCost(), false));
			stats.add(utilities.coloraMSG("&7Sell: &8" + kit.getSell(), false));
			stats.add(utilities.coloraMSG("&7Icon: &8" + kit.getIcon().toString(), false));
			inventory.setItem(4, utilities.createItemStack(kit.getIcon(), "&c" + kit.getName(), stats));
			// Cost, sell, preview, icon and description sit at slots 20, 38, 31, 24 and 42, spread
			// across the lower rows.
			inventory.setItem(20, utilities.createItemStack(Material.GOLD_NUGGET, "&eCost: &7" + kit.getCost(), "&7Click to edit this."));
			inventory.setItem(38, utilities.createItemStack(Material.REDSTONE, "&cSell: &7" + kit.getSell(), "&7Click to edit this."));
			inventory.setItem(31, utilities.createItemStack(Material.CHEST, "&aPreview", "&7Click to preview this kit."));
			inventory.setItem(24, utilities.createItemStack(Material.ITEM_FRAME, "&9Icon: &7" + kit.getIcon().toString(), "&7Click to edit this!"));
			inventory.setItem(42, utilities.createItemStack(Material.BOOK_AND_QUILL, "&cDescription &7" + kit.getDescription(), "&7Click to edit this!"));
			return inventory;
		} else {
			return null;
		}
	}

}
