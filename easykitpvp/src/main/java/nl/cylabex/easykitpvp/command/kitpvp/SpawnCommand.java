/*
 * Teleports the player to the spawn location held by the game manager, or tells them that no spawn
 * has been set yet.
 */
package nl.cylabex.easykitpvp.command.kitpvp;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.common.PlayerUtils;

import org.bukkit.entity.Player;

@CommandAlias("kitpvp")
public class SpawnCommand extends BaseCommand {

    @Subcommand("spawn")
    @CommandPermission("kitpvp.command.spawn")
    public void run(final Player player) {
        // Until /kitpvp setspawn has been run, the spawn location can be null, and teleporting is
        // skipped.
        if(EasyKitpvp.getInstance().getGameManager().getSpawnLocation() == null) {
            player.sendMessage(Message.COMMAND_SPAWN_SPAWN_NOT_SET.getMessage());
            return;
        }

        PlayerUtils.teleport(player, EasyKitpvp.getInstance().getGameManager().getSpawnLocation());
        player.sendMessage(Message.COMMAND_SPAWN_TELEPORT.getMessage());
    }

}
