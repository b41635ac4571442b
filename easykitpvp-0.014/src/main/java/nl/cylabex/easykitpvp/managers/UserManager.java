/*
 * Keeps the loaded users in a list and moves their stats between that list and the UserData
 * config, where each player has a section under users.<uuid>. loadUser reads a section into a new
 * User and adds it to the list. When the section has no name key, it first writes defaults through
 * createUser. saveUser writes a listed user's fields back to the same keys and saves the file. The
 * lookups scan the list in order.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.UserData;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.entity.Player;

public class UserManager {
	/**
	 * Shared list of loaded users; getUsers returns this same list rather than a copy, so callers
	 * can see and change it.
	 */
	private List<User> users;

	public UserManager() {
		users = new ArrayList<>();
	}

	public List<User> getUsers() {
		return users;
	}

	/**
	 * Skips a value the list already contains by equals, so adding the same User twice leaves one
	 * entry.
	 */
	public void addUser(User value) {
		if (!users.contains(value))
			users.add(value);
	}

	public void removeUser(User value) {
		if (users.contains(value))
			users.remove(value);
	}

	public User getUserByPlayer(Player value) {
		return getUserByUuid(value.getUniqueId());
	}

	/**
	 * Returns the first user in list order whose UUID equals the argument, or null when none
	 * matches.
	 */
	public User getUserByUuid(UUID value) {
		for (User user : users) {
			if (user.getUuid().equals(value)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Matches ignoring case, so "ABC" and "abc" find the same user; the first match wins, and null
	 * means no loaded user has that name.
	 */
	public User getUserByName(String value) {
		for (User user : users) {
			if (user.getName().equalsIgnoreCase(value)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Writes a starting record only when the section has no name key, so existing stats are never
	 * overwritten. A new player gets 250 coins, level 1, one kit unlocker, zeroed counters and an
	 * empty kits value. The file is saved once after all keys are set.
	 */
	private void createUser(UUID uuid, String name) {
		if (UserData.getCustomConfig().getString("users." + uuid.toString() + ".name") == null) {
			UserData.getCustomConfig().set("users." + uuid.toString() + ".name", name);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".kills", 0);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".deaths", 0);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".coins", 250);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".killstreak", 0);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".bestkillstreak", 0);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".experience", 0);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".level", 1);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".kitunlockers", 1);
			UserData.getCustomConfig().set("users." + uuid.toString() + ".kits", "");
			UserData.saveCustomConfig();
		}
	}

	/**
	 * The name key marks whether a record exists. The new User takes the player's current name
	 * rather than the stored one.
	 */
	public void loadUser(Player player) {
		if (UserData.getCustomConfig().getString("users." + player.getUniqueId().toString() + ".name") != null) {
			User user = new User(player.getUniqueId(), player.getName(),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".kills"),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".deaths"),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".coins"),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".killstreak"),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".bestkillstreak"),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".experience"),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".level"),
					UserData.getCustomConfig().getInt("users." + player.getUniqueId().toString() + ".kitunlockers"),
					UserData.getCustomConfig().getIntegerList("users." + player.getUniqueId().toString() + ".kits"),
					null, "");
			addUser(user);
		} else {
			// After createUser has written the record the name key is present, so the recursive
			// call takes the first branch and adds the user.
			createUser(player.getUniqueId(), player.getName());
			loadUser(player);
		}
	}

	public void loadUser(UUID uuid, String name) {
		if (UserData.getCustomConfig().getString("users." + uuid.toString() + ".name") != null) {
			User user = new User(uuid, name,
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".kills"),
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".deaths"),
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".coins"),
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".killstreak"),
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".bestkillstreak"),
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".experience"),
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".level"),
					UserData.getCustomConfig().getInt("users." + uuid.toString() + ".kitunlockers"),
					UserData.getCustomConfig().getIntegerList("users." + uuid.toString() + ".kits"),
					null, "");
			addUser(user);
		} else {
			createUser(uuid, name);
			loadUser(uuid, name);
		}
	}

	/**
	 * Looks the user up through the manager held by Main.getInstance(), so nothing is written
	 * unless that list already holds the player. The stored name is refreshed from the player, and
	 * the user stays in the list afterwards.
	 */
	public void saveUser(Player player) {
		User user = Main.getInstance().getUserManager().getUserByPlayer(player);
		if (user != null) {
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".name", player.getName());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kills", user.getKills());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".deaths", user.getDeaths());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".coins", user.getCoins());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".killstreak",
					user.getKillstreak());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".bestkillstreak",
					user.getBestkillstreak());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".experience",
					user.getExperience());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".level", user.getLevel());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kitunlockers",
					user.getKitunlockers());
			UserData.getCustomConfig().set("users." + player.getUniqueId().toString() + ".kits", user.getKits());
			UserData.saveCustomConfig();
		}
	}

}
