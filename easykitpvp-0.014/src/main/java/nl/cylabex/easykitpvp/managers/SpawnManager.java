/*
 * Holds the main spawn point and a list of random spawn points, each with flags read from the main
 * Config. loadSpawn and loadSpawns fill memory from the file, while setSpawn and saveSpawns write
 * back to it; setSpawnState and setRandomSpawnState change memory only. Flags and the spawn sit in
 * maps under single fixed keys.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class SpawnManager {

	public HashMap<String, Boolean> spawnsEnabled;
	public List<Location> randomSpawns;
	public HashMap<String, Location> spawn = new HashMap<String, Location>();
	public HashMap<String, Boolean> spawnEnabled;

	public SpawnManager() {
		this.randomSpawns = new ArrayList<Location>();
		this.spawnsEnabled = new HashMap<String, Boolean>();
		this.spawnEnabled = new HashMap<String, Boolean>();
	}

	/**
	 * The spawn is stored only when spawn.WORLD is non-empty and names a loaded world; otherwise
	 * any earlier SPAWN entry stays, and isSet keeps its answer.
	 */
	public void loadSpawn() {
		this.spawnEnabled.put("ENABLED", Config.getCustomConfig().getBoolean("spawn.enabled"));
		if (!Config.getCustomConfig().getString("spawn.WORLD").equalsIgnoreCase("")) {
			World WORLD = Bukkit.getWorld(Config.getCustomConfig().getString("spawn.WORLD"));
			Double X = Config.getCustomConfig().getDouble("spawn.X");
			Double Y = Config.getCustomConfig().getDouble("spawn.Y");
			Double Z = Config.getCustomConfig().getDouble("spawn.Z");
			float YAW = (float) Config.getCustomConfig().getDouble("spawn.YAW");
			float PITCH = (float) Config.getCustomConfig().getDouble("spawn.PITCH");
			if (WORLD != null) {
				Location spawn = new Location(WORLD, X, Y, Z, YAW, PITCH);
				this.spawn.put("SPAWN", spawn);
			}
		}
	}

	/**
	 * Each stored string is parsed, strings that do not parse are skipped, and a trimmed location
	 * is added only if an equal one is not yet in the list.
	 */
	public void loadSpawns() {
		this.randomSpawns.clear();
		this.spawnsEnabled.put("ONKITSELECT", Config.getCustomConfig().getBoolean("randomspawns.teleport.onkitselect"));
		if (!Config.getCustomConfig().getString("randomspawns.spawns").equalsIgnoreCase("")) {
			for (String s : Config.getCustomConfig().getStringList("randomspawns.spawns")) {
				Location loc = Main.getInstance().getUtilities().stringToLocation(s);
				if (loc != null) {
					if (!this.randomSpawns.contains(Main.getInstance().getUtilities().trimLocation(loc))) {
						this.randomSpawns.add(Main.getInstance().getUtilities().trimLocation(loc));
					}
				}
			}
		}
	}

	/**
	 * Compares only the X, Y and Z of the trimmed location, so a point at the same coordinates in
	 * another world or with another facing counts as set.
	 */
	public boolean randomIsSet(Location value) {
		Location loc = Main.getInstance().getUtilities().trimLocation(value);
		for (Location location : this.randomSpawns)
			if (location.getX() == loc.getX() && location.getY() == loc.getY() && location.getZ() == loc.getZ())
				return true;
		return false;
	}

	/**
	 * Only the name onkitselect, in any case, has an effect; other names are ignored.
	 */
	public void setRandomSpawnState(String setting, boolean state) {
		if (setting.equalsIgnoreCase("onkitselect"))
			this.spawnsEnabled.put("ONKITSELECT", state);
	}

	public boolean isSpawnEnabled() {
		return this.spawnEnabled.get("ENABLED");
	}

	public void setSpawnState(boolean state) {
		this.spawnEnabled.clear();
		this.spawnEnabled.put("ENABLED", state);
	}

	/**
	 * Overwrites the whole randomspawns.spawns list in the file with the current in-memory list.
	 */
	public void saveSpawns() {
		ArrayList<String> strings = new ArrayList<String>();
		for (Location loc : this.randomSpawns)
			strings.add(Main.getInstance().getUtilities().locationToString(Main.getInstance().getUtilities().trimLocation(loc)));
		Config.getCustomConfig().set("randomspawns.spawns", strings);
		Config.saveCustomConfig();
	}

	public boolean isSet() {
		return this.spawn.containsKey("SPAWN");
	}

	public Location getSpawn() {
		if (isSet())
			return this.spawn.get("SPAWN");
		return null;
	}
	/**
	 * Writes the same keys that loadSpawn reads, so after a restart loadSpawn restores this point
	 * as long as its world is loaded.
	 */
	public void setSpawn(Location spawn){
		this.spawn.put("SPAWN", spawn);
		Config.getCustomConfig().set("spawn.WORLD", spawn.getWorld().getName().toString());
		Config.getCustomConfig().set("spawn.X", spawn.getX());
		Config.getCustomConfig().set("spawn.Y", spawn.getY());
		Config.getCustomConfig().set("spawn.Z", spawn.getZ());
		Config.getCustomConfig().set("spawn.YAW", spawn.getYaw());
		Config.getCustomConfig().set("spawn.PITCH", spawn.getPitch());
		Config.saveCustomConfig();
	}
}
