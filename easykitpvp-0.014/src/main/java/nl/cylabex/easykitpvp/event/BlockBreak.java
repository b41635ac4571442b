/*
 * Cancels any block break by a player whose UUID is not in the shared BlockPlace.buildmode set and
 * tells them why; players in that set get the break allowed.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {

    Utilities utilities = Main.getInstance().getUtilities();

    @EventHandler
    public void on(BlockBreakEvent e) {
        Player p = e.getPlayer();

        if (!BlockPlace.buildmode.contains(p.getUniqueId())) {
            e.setCancelled(true);
            p.sendMessage(utilities.coloraMSG("You can't break blocks because you are not in buildmode!", true));
        } else {
            // Explicitly uncancels, overriding a cancellation set by any listener that ran
            // earlier.
            e.setCancelled(false);
        }
    }
}
