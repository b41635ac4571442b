/*
 * Deletes a kit by removing its JSON file from the kits folder and its entry from the kit
 * manager's map, then confirms using the kit's name.
 */
package nl.cylabex.easykitpvp.command.kit.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandCompletion;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import java.io.File;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

@CommandAlias("ekit")
public class RemoveKitCommand extends BaseCommand {

    @Subcommand("remove")
    @CommandPermission("kitpvp.kit.remove")
    @CommandCompletion("@kits")
    public void run(final @NotNull CommandSender sender, final Kit kit) {
        // A kit name ACF could not resolve arrives as null.
        if(kit == null) {
            sender.sendMessage(Message.KIT_NOT_FOUND_NAME.getMessage());
            return;
        }

        // Kit files are named by numeric id, not by kit name, e.g. <kitsFolder>/12345.json.
        new File(EasyKitpvp.getInstance().getKitsFolder() + File.separator + kit.getId() + ".json").delete();

        // The kits map is keyed by id, so removal uses getId() as well.
        EasyKitpvp.getInstance().getKitManager().getKits().remove(kit.getId());
        // The local kit reference is still held, so its name can be read after the map entry is
        // gone.
        sender.sendMessage(Message.KIT_REMOVED.getMessage().replace("%kit%", kit.get(KitData.NAME)));
    }

}
