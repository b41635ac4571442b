/*
 * Stores the player's current location as the spawn used by /kitpvp spawn.
 */
package nl.cylabex.easykitpvp.command.kitpvp.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.entity.Player;

@CommandAlias("kitpvp")
public class SetSpawnCommand extends BaseCommand {

    @Subcommand("setspawn")
    @CommandPermission("kitpvp.command.setspawn")
    public void run(final Player player) {
        // The location includes the world and the facing direction, so players teleported to spawn
        // face the same way the admin faced here.
        EasyKitpvp.getInstance().getGameManager().setSpawnLocation(player.getLocation());
        player.sendMessage(Message.COMMAND_SPAWN_SET.getMessage());
    }

}
