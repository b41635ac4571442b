/*
 * Opens the kit unlocker confirmation menu for the player who runs /kitunlocker; the command takes
 * no arguments and checks nothing first.
 */
package nl.cylabex.easykitpvp.command.other;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import nl.cylabex.easykitpvp.menu.kit.KitUnlockerConfirmMenu;

import org.bukkit.entity.Player;

@CommandAlias("kitunlocker")
public class KitUnlockerCommand extends BaseCommand {

    @Default
    public void run(Player player) {
        KitUnlockerConfirmMenu.INVENTORY.open(player);
    }

}
