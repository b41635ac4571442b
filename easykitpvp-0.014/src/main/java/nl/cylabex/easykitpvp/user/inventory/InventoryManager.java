/*
 * Creates one of each kit menu builder and the unlocker menu when it is constructed, and its
 * getters always return those same instances. Each kit builder calls
 * Main.getInstance().getUtilities() in its field initializers, so Main must already return its
 * instance and utilities before this manager is built.
 */
package nl.cylabex.easykitpvp.user.inventory;

import nl.cylabex.easykitpvp.user.inventory.kits.KitEdit;
import nl.cylabex.easykitpvp.user.inventory.kits.KitPreview;
import nl.cylabex.easykitpvp.user.inventory.kits.KitSelector;
import nl.cylabex.easykitpvp.user.inventory.kits.KitShop;
import nl.cylabex.easykitpvp.user.inventory.kits.KitStaff;
import nl.cylabex.easykitpvp.user.inventory.unlocker.UnlockerInv;

public class InventoryManager {
	private KitShop kitShop = new KitShop();
	private KitSelector kitSelector = new KitSelector();
	private KitPreview kitPreview = new KitPreview();
	private KitStaff kitStaff = new KitStaff();
	private KitEdit kitEdit = new KitEdit();
	private UnlockerInv unlockerInv = new UnlockerInv();
	
	public KitShop getKitShop() {
		return kitShop;
	}
	
	public KitSelector getKitSelector() {
		return kitSelector;
	}
	
	public KitPreview getKitPreview() {
		return kitPreview;
	}
	
	public KitStaff getKitStaff() {
		return kitStaff;
	}
	
	public KitEdit getKitEdit() {
		return kitEdit;
	}
	
	public UnlockerInv getUnlockerInv() {
		return unlockerInv;
	}

}
