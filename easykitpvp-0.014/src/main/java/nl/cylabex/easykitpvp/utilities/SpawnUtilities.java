/*
 * Holds the server spawn point in a map under the single key SPAWN and keeps it in step with the
 * spawn.* entries of the main config. loadSpawn reads it from config, setSpawn changes it and
 * saves, and isSet tells whether getSpawn will return a location.
 */
package nl.cylabex.easykitpvp.utilities;

import java.util.HashMap;

import nl.cylabex.easykitpvp.data.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class SpawnUtilities {
	
	 public HashMap<String, Location> spawn = new HashMap<String, Location>();
	 public void loadSpawn() {
		 if (!Config.getCustomConfig().getString("spawn.WORLD").equalsIgnoreCase("")) {
			World world = Bukkit.getWorld(Config.getCustomConfig().getString("spawn.WORLD")); 
			Double x = Config.getCustomConfig().getDouble("spawn.X");
			Double y = Config.getCustomConfig().getDouble("spawn.Y");
			Double z = Config.getCustomConfig().getDouble("spawn.Z");
			float yaw = (float) Config.getCustomConfig().getDouble("spawn.YAW");
			float pitch = (float) Config.getCustomConfig().getDouble("spawn.PITCH");
			// The location is cached only if the named world is currently loaded; otherwise isSet
			// stays false and getSpawn returns null.
			if (world != null) {			
				this.spawn.put("SPAWN", new Location(world, x, y, z, yaw, pitch));
			}
		}
	 }
	 
	 public boolean isSet() {
		 return spawn.containsKey("SPAWN");
	 }
	 
	 public Location getSpawn() {
		 if (isSet()) {
			 return spawn.get("SPAWN");
		 }
		 return null;
	 }
	 
	 /**
	  * The world is stored by name, so the spawn comes back on the next loadSpawn only if a world
	  * of that name is loaded then.
	  */
	 public void setSpawn(Location spawn) {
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
