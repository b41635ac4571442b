/*
 * Keeps the list of loaded players' User records and moves them to and from the "users.<uuid>"
 * section of the UserData config. loadUser reads a player's stored stats into a new User and adds
 * it to the list. When no name is stored, it first writes a default record through createUser.
 * saveUser writes the listed User's current values back and saves the file. Lookups scan the list
 * and return null when nothing matches, so a player must be loaded before code that expects a User
 * for them.
 */
package nl.cylabex.easykitpvp.user;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.UserData;

import org.bukkit.entity.Player;

public class UserManager {
	
	/**
	 * Holds only users added through addUser or loadUser; getUsers hands out this same list
	 * object, so changes made through it affect the manager.
	 */
	private List<User> users = new ArrayList<>();
	
	public List<User> getUsers() {
		return users;
	}
	
	public void addUser(User user) {
		// Duplicates are judged by List.contains, that is by User.equals, so adding an equal User
		// twice leaves one entry.
		if(!users.contains(user)) {
			users.add(user);
		}
	}
	
	public void removeUser(User user) {
		// A user that is not in the list is ignored; otherwise the first equal entry is removed.
		if(users.contains(user)) {
			users.remove(user);
		}
	}
	
	public User getUserByPlayer(Player player) {
		return getUserByUuid(player.getUniqueId());
	}
	
	public User getUserByUuid(UUID uuid) {
		// Returns the first user whose UUID equals the argument, or null once the whole list has
		// been scanned without a match.
		for(User user : users) {
			if(user.getUuid().equals(uuid)) {
				return user;
			}
		}
		return null;
	}
	
	public User getUserByName(String name) {
		for(User user : users) {
			// Matching ignores case, so "Steve" finds a user stored as "steve"; the first match in
			// list order wins.
			if(user.getName().equalsIgnoreCase(name)) {
				return user;
			}
		}
		return null;
	}
	
	private void createUser(Player player) {
		// A null stored name is taken to mean no record exists, so an existing record is never
		// overwritten with defaults.
		if(UserData.getCustomConfig().getString("users." + player.getUniqueId().toString() + ".name") == null) {
			
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".name", player.getName());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kills", 0);
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".deaths", 0);
			// New players start with 250 coins, level 1 and one kit unlocker; every counter starts
			// at 0.
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".coins", 250);
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".killstreak", 0);
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".bestkillstreak", 0);
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".experience", 0);
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".level", 1);
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kitunlockers", 1);
			// The kit list starts as an empty string, while loadUser reads this key back with
			// getIntegerList.
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kits", "");
			// Each new record is written to disk at once.
			UserData.saveCustomConfig();
		}
	}
	
	public void loadUser(Player player) {
		if(UserData.getCustomConfig().getString("users." + player.getUniqueId().toString() + ".name") != null) {
			// The name comes from the live player rather than from the stored name, so a renamed
			// player carries the new name, which saveUser then writes back.
			User user = new User(player.getUniqueId(),
									player.getName(),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".kills"),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".deaths"),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".coins"),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".killstreak"),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".bestkillstreak"),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".experience"),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".level"),
									UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".kitunlockers"),
									UserData.getCustomConfig().getIntegerList("users." + player.getUniqueId().toString() + ".kits"),
									null, ""
									);
			addUser(user);
		} else {
			createUser(player);
			// The second call finds the name that createUser just wrote and takes the first
			// branch.
			loadUser(player);
		}
	}
	
	public void saveUser(Player player) {
		User user = Main.getInstance().getUserManager().getUserByPlayer(player);
		// Only a user already in the list is written; for a player who was never loaded, nothing
		// is changed or saved.
		if(user != null) {
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".name", player.getName());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kills", user.getKills());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".deaths", user.getDeaths());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".coins", user.getCoins());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".killstreak", user.getKillstreak());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".bestkillstreak", user.getBestkillstreak());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".experience", user.getExperience());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".level", user.getLevel());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kitunlockers", user.getKitunlockers());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kits", user.getKits());
			// The whole file is saved once per call, after all ten keys are set.
			UserData.saveCustomConfig();
		}
	}
	
	
}
