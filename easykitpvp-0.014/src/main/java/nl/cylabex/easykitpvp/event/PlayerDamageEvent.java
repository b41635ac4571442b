/*
 * Cancels environmental and mob damage according to settings; a setting that is on removes that
 * kind of damage. The first handler checks player victims by damage cause, and fire and fire-tick
 * damage count as lava damage only while the player stands in a STATIONARY_LAVA block. The second
 * handler checks the damager instead, for any victim.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class PlayerDamageEvent implements Listener {

	@EventHandler
	public void on(EntityDamageEvent e) {
		if(!(e.getEntity() instanceof Player)) return;
		Player p = (Player) e.getEntity();

		if(e.getCause().equals(DamageCause.FALL)) {
			if(Main.getInstance().getSettingsManager().getSetting("FALLDAMAGE")) {
				// Damage is zeroed as well as the event cancelled; the same pair is used for every
				// cause below.
				e.setDamage(0.0);
				e.setCancelled(true);
			}
		}
		
		if(e.getCause().equals(DamageCause.LAVA)) {
			if(Main.getInstance().getSettingsManager().getSetting("LAVADAMAGE")) {
				e.setDamage(0.0);
				e.setCancelled(true);
			}
		}
		
		if(e.getCause().equals(DamageCause.FIRE) || e.getCause().equals(DamageCause.FIRE_TICK)) {
			// The block at the player's location decides this, so burning after leaving the lava
			// is not removed by LAVADAMAGE.
			if(p.getLocation().getBlock().getType().equals(Material.STATIONARY_LAVA)) {
				if(Main.getInstance().getSettingsManager().getSetting("LAVADAMAGE")) {
					e.setDamage(0.0);
					e.setCancelled(true);
				}
			}
		}
		
		if(e.getCause().equals(DamageCause.DROWNING)) {
			if(Main.getInstance().getSettingsManager().getSetting("DROWNINGDAMAGE")) {
				e.setDamage(0.0);
				e.setCancelled(true);
			}
		}
		
		if(e.getCause().equals(DamageCause.SUFFOCATION)) {
			if(Main.getInstance().getSettingsManager().getSetting("SUFFOCATIONDAMAGE")) {
				e.setDamage(0.0);
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void on(EntityDamageByEntityEvent e) {
		// Players and the listed projectiles are left alone, so this handler never cancels damage
		// from a player, arrow, snowball, egg or fishing hook. Any other damager counts as a mob.
		if(!(e.getDamager() instanceof Player) && !(e.getDamager() instanceof Arrow) && !(e.getDamager() instanceof Snowball) && !(e.getDamager() instanceof Egg) && !(e.getDamager() instanceof FishHook)) {
			if(Main.getInstance().getSettingsManager().getSetting("MOBDAMAGE")){
				e.setDamage(0.0);
				e.setCancelled(true);
			}
		} else return;
	}
}
