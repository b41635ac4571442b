/*
 * Keeps the in-memory list of kits and mirrors it into the Kits config file, which is keyed as
 * kits.<id>.<field> plus a "last" counter holding the highest id issued. loadKits fills the list
 * from that file, while createKit, deleteKit and saveKit change the list and write the file
 * straight away. giveKit copies a stored kit onto a player. Lookups scan the list linearly, by
 * numeric id or by name ignoring case.
 */
package nl.cylabex.easykitpvp.user.kit;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.data.Kits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class KitManager {
	private List<Kit> kits;
	
	public KitManager() {
		kits = new ArrayList<Kit>();
	}
	
	public List<Kit> getKits() {
		return kits;
	}
	
	/**
	 * Duplicates are screened with contains, so a kit equal to one already listed is dropped
	 * silently.
	 */
	public void addKit(Kit value) {
		if (!kits.contains(value)) {
			kits.add(value);
		}
	}
	
	public void removeKit(Kit value) {
		if (kits.contains(value)) {
			kits.remove(value);
		}
	}
	
	public Kit getKitById(int value) {
		for (Kit kit : kits) {
			if (kit.getId() == value) {
				return kit;
			}
		}
		return null;	
	}
	
	/**
	 * The match ignores case, so "Archer" and "archer" count as the same kit here and in
	 * createKit's existence check.
	 */
	public Kit getKitByname(String value) {
		for (Kit kit : kits) {
			if (kit.getName().equalsIgnoreCase(value)) {
				return kit;
			}
		}
		return null;	
	}
	
	@SuppressWarnings("deprecation")
	public void createKit(String name, int cost, PlayerInventory inv) {
		// Does nothing when a kit of that name already exists. The slot order of inv.getContents()
		// is kept, empty slots included, so giveKit can put each item back at the same index.
		if (getKitByname(name) == null) {
			List<ItemStack> itemStackArrayList = new ArrayList<>();
			itemStackArrayList.clear();
			for (ItemStack itemStack : inv.getContents()) {
				itemStackArrayList.add(itemStack);
			}
			ItemStack helmet = inv.getHelmet();
			ItemStack chestplate = inv.getChestplate();
			ItemStack leggings = inv.getLeggings();
			ItemStack boots = inv.getBoots();
			
			// The new id is one past the stored counter, so last 4 gives id 5. The sell price is
			// half the cost by integer division, so a cost of 25 sells for 12.
			Kit kit = new Kit(Kits.getCustomConfig().getInt("last")+1, name, Material.DIAMOND_SWORD, "&7Default description", cost, cost/2, helmet, chestplate, leggings, boots, itemStackArrayList);
			addKit(kit);
			// The counter is advanced in the same save so the next createKit issues a fresh id.
			Kits.getCustomConfig().set("last", Kits.getCustomConfig().getInt("last")+1);
			Kits.getCustomConfig().set("kits."+kit.getId()+".name", kit.getName());
			Kits.getCustomConfig().set("kits."+kit.getId()+".description", kit.getDescription());
			Kits.getCustomConfig().set("kits."+kit.getId()+".icon", kit.getIcon().toString());
			Kits.getCustomConfig().set("kits."+kit.getId()+".cost", kit.getCost());
			Kits.getCustomConfig().set("kits."+kit.getId()+".sell", kit.getSell());
			Kits.getCustomConfig().set("kits."+kit.getId()+".helmet", kit.getHelmet());
			Kits.getCustomConfig().set("kits."+kit.getId()+".chestplate", kit.getChestplate());
			Kits.getCustomConfig().set("kits."+kit.getId()+".leggings", kit.getLeggings());
			Kits.getCustomConfig().set("kits."+kit.getId()+".boots", kit.getBoots());
			Kits.getCustomConfig().set("kits."+kit.getId()+".items", kit.getItems());
			Kits.saveCustomConfig();
		}
	}
	
	public void deleteKit(String name) {
		if (getKitByname(name) != null) {
			Kit kit = getKitByname(name);
			// Setting the whole section to null removes every field of the kit from the file
			// before the kit leaves the list.
			Kits.getCustomConfig().set("kits."+kit.getId(),null);
			Kits.saveCustomConfig();
			removeKit(kit);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void loadKits() {
		if (!Kits.getCustomConfig().getString("kits").equalsIgnoreCase("")) {
			for (String key : Kits.getCustomConfig().getConfigurationSection("kits").getKeys(false)) {
				// Each key under kits must be a numeric id, which is parsed and used to build the
				// field paths.
				int id = Integer.parseInt(key);
				String name = Kits.getCustomConfig().getString("kits."+id+".name");
				String description = Kits.getCustomConfig().getString("kits."+id+".description");	
				Material icon;
				// An icon name that Material does not recognise falls back to BARRIER, so a bad
				// entry still loads.
				if (Material.getMaterial(Kits.getCustomConfig().getString("kits."+id+".icon")) != null) {
					icon = Material.getMaterial(Kits.getCustomConfig().getString("kits."+id+".icon"));
				} else {
					icon = Material.BARRIER;
				}
				int cost = Kits.getCustomConfig().getInt("kits."+id+".cost");
				int sell = Kits.getCustomConfig().getInt("kits."+id+".sell");
				ItemStack helmet = Kits.getCustomConfig().getItemStack("kits."+id+".helmet");
				ItemStack chestplate = Kits.getCustomConfig().getItemStack("kits."+id+".chestplate");
				ItemStack leggings = Kits.getCustomConfig().getItemStack("kits."+id+".leggings");
				ItemStack boots = Kits.getCustomConfig().getItemStack("kits."+id+".boots");
				List<ItemStack> items = (List<ItemStack>) Kits.getCustomConfig().get("kits."+id+".items");
				Kit kit = new Kit(id, name, icon, description, cost, sell, helmet, chestplate, leggings, boots, items);
				addKit(kit);
			}
		}
	}
	
	public void giveKit(Player p, int id) {
		Kit kit = getKitById(id);
		if (kit != null) {
			// The inventory and armour are emptied first so nothing the player carried stays
			// alongside the kit, and the items then go to slot i in list order.
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
			for (int i = 0; i < kit.getItems().size(); i++) {
				p.getInventory().setItem(i, kit.getItems().get(i));
			}
			p.getInventory().setHelmet(kit.getHelmet());
			p.getInventory().setChestplate(kit.getChestplate());
			p.getInventory().setLeggings(kit.getLeggings());
			p.getInventory().setBoots(kit.getBoots());
		}
	}
	
	public void saveKit(Kit kit) {
		// Writes only name, description, icon, cost and sell, so armour and items keep whatever
		// the file already holds.
		if (kit != null) {
			Kits.getCustomConfig().set("kits."+kit.getId()+".name", kit.getName());
			Kits.getCustomConfig().set("kits."+kit.getId()+".description", kit.getDescription());
			Kits.getCustomConfig().set("kits."+kit.getId()+".icon", kit.getIcon().toString());
			Kits.getCustomConfig().set("kits."+kit.getId()+".cost", kit.getCost());
			Kits.getCustomConfig().set("kits."+kit.getId()+".sell", kit.getSell());
			Kits.saveCustomConfig();
		}
	}
}
