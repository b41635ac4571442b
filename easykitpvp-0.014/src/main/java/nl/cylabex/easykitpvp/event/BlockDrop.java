/*
 * Cancels every item drop by every player, with no exceptions, and sends the player a colored
 * notice that dropping is not allowed.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class BlockDrop implements Listener {

    @EventHandler
    public void on(PlayerDropItemEvent e) {
        Player p = e.getPlayer();

        e.setCancelled(true);
        p.sendMessage(Main.getInstance().getUtilities().coloraMSG("You cant drop block/items", true));
    }
}
