/*
 * Handles "/bounty list" by opening the shared BountyMenu inventory for the calling player, but
 * only while bounties are enabled in settings.
 */
package nl.cylabex.easykitpvp.command.bounty;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.menu.BountyMenu;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@CommandAlias("bounty")
public class ListBountyCommand extends BaseCommand {

    @Subcommand("list")
    @CommandPermission("kitpvp.bounty.list")
    public void run(@NotNull CommandSender sender){
        // Only a player can be shown an inventory menu, so other senders get no reply at all.
        if(!(sender instanceof Player player)) return;

        if(!Setting.BOUNTY_ENABLED.getBoolean()){
            player.sendMessage(Message.BOUNTY_DISABLED.getMessage());
            return;
        }

        BountyMenu.INVENTORY.open(player);
    }
}
