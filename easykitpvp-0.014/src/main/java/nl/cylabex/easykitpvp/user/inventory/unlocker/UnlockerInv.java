/*
 * Builds the kit-unlocker menu for a player by looking up the player's User and filling one slot
 * with either a warning pane, when the player has no unlockers, or a chest that shows how many
 * remain. It returns null when no User is registered for the player, so callers must check the
 * result before opening it.
 */
package nl.cylabex.easykitpvp.user.inventory.unlocker;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.user.User;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class UnlockerInv {
	Utilities utilities = Main.getInstance().getUtilities();
	
	public Inventory getInventory(Player p) {
		User user = Main.getInstance().getUserManager().getUserByPlayer(p);
		if (user != null) {
			// 45 slots make five rows of nine, and slot 22 is the middle of the third row, where
			// the single item goes.
			Inventory inventory = Bukkit.createInventory(null, 45, utilities.coloraMSG("&8Kit unlocker:", false));
			ArrayList<String> noUnlockersLore = new ArrayList<String>();
			noUnlockersLore.add(utilities.coloraMSG("&7You don't have any &3Kit Unlockers!", false));
			noUnlockersLore.add(utilities.coloraMSG("&7You can get &3Kit Unlockers &7by", false));
			noUnlockersLore.add(utilities.coloraMSG("&7leveling up (make kills)", false));
			ItemStack redPane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
			if (user.getKitunlockers() <= 0) {
				inventory.setItem(22, utilities.createItemStack(redPane, "&cOh no!", noUnlockersLore));
			} else {
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(utilities.coloraMSG("&7Left: "+user.getKitunlockers() , false));
				lore.add(utilities.coloraMSG("&7Click to open a &3Kit Unlocker!", false));
				inventory.setItem(22, utilities.createItemStack(Material.CHEST, "&3Kit Unlocker", lore));
			}
			return inventory;
		}
		return null;
	}
}
