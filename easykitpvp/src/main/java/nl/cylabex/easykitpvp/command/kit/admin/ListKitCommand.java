/*
 * Sends the sender a single coloured line with the number of loaded kits and their names joined by
 * commas.
 */
package nl.cylabex.easykitpvp.command.kit.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.command.CommandSender;

@CommandAlias("ekit")
public class ListKitCommand extends BaseCommand {

    @Subcommand("list")
    @CommandPermission("kitpvp.kit.list")
    public void run(final CommandSender sender) {
        // With no kits the header "Kits (0):" is sent without a name list.
        if(EasyKitpvp.getInstance().getKitManager().getKits().values().isEmpty()) {
            sender.sendMessage(Text.color("&aKits (0):"));
            return;
        }

        final List<String> names = new ArrayList<>();

        for(final Kit kit : EasyKitpvp.getInstance().getKitManager().getKits().values()) {
            names.add(kit.get(KitData.NAME));
        }

        // List.toString gives "[Archer, Tank]", and stripping the brackets leaves "Archer, Tank",
        // so two kits print as "Kits (2): Archer, Tank" in the &a and &7 colours.
        sender.sendMessage(Text.color("&aKits (" + EasyKitpvp.getInstance().getKitManager().getKits().size() + "):&7 " + names.toString().replace("[", "").replace("]", "")));
    }

}
