/*
 * Opens the profile menu for the player who runs /profile, taking no arguments and checking no
 * preconditions first.
 */
package nl.cylabex.easykitpvp.command.other;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.Default;

import nl.cylabex.easykitpvp.menu.ProfileMenu;

import org.bukkit.entity.Player;

@CommandAlias("profile")
public class ProfileCommand extends BaseCommand {

    @Default
    public void run(Player player) {
        ProfileMenu.INVENTORY.open(player);
    }

}
