/*
 * Handles "/bounty check <target>", which reports the target's display name and current bounty to
 * the sender. The sender can be the console as well as a player. The command refuses while the
 * bounty feature is disabled in settings, and also when the target argument resolved to null.
 */
package nl.cylabex.easykitpvp.command.bounty;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

@CommandAlias("bounty")
public class CheckBountyCommand extends BaseCommand {

    @Subcommand("check")
    @CommandPermission("kitpvp.bounty.check")
    public void run(@NotNull CommandSender sender, User target){
        // The setting is tested before the target, so a disabled feature reports that fact instead
        // of a lookup error.
        if(!Setting.BOUNTY_ENABLED.getBoolean()){
            sender.sendMessage(Message.BOUNTY_DISABLED.getMessage());
            return;
        }

        if(target == null){
            sender.sendMessage(Message.ERROR_USER_NOT_FOUND.getMessage());
            return;
        }

        sender.sendMessage(Message.BOUNTY_GET.getMessage().replaceAll("%target%", target.get(UserData.DISPLAYNAME)).replaceAll("%bounty%", target.get(UserData.BOUNTY).toString()));
    }
}
