/*
 * Reloads settings and messages and then the toolbar items, level manager and game manager, and
 * confirms once all of them have finished.
 */
package nl.cylabex.easykitpvp.command.kitpvp.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.message.Messages;
import nl.cylabex.easykitpvp.extra.setting.Settings;

import org.bukkit.command.CommandSender;

@CommandAlias("kitpvp")
public class ReloadCommand extends BaseCommand {

    @Subcommand("reload")
    @CommandPermission("kitpvp.command.reload")
    public void run(final CommandSender sender) {
        // The calls run one after another on this thread, so the RELOADED confirmation is sent
        // only after all five reloads have returned.
        Settings.reload();
        Messages.reload();
        EasyKitpvp.getInstance().getToolbarItems().reload();
        EasyKitpvp.getInstance().getLevelManager().reload();
        EasyKitpvp.getInstance().getGameManager().reload();
        sender.sendMessage(Message.RELOADED.getMessage());
    }

}
