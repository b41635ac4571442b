/*
 * Builds a new kit from the calling player's worn armour and full inventory, registers it with the
 * kit manager and then writes it to storage. The kit name given as the argument must not already
 * belong to a kit.
 */
package nl.cylabex.easykitpvp.command.kit.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitConfigBridge;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.kit.KitObject;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAlias("ekit")
public class CreateKitCommand extends BaseCommand {

    @Subcommand("create")
    @CommandPermission("kitpvp.kit.create")
    public void run(final CommandSender sender, final String name) {
        // Non-players are ignored without a reply, because every kit field is copied from the
        // sender's own inventory.
        if(!(sender instanceof Player)) return;

        final Player player = (Player) sender;

        // The lookup is by name, so a second kit with the same name is refused before anything is
        // built.
        if(EasyKitpvp.getInstance().getKitManager().getKit(name) != null) {
            player.sendMessage(Message.KIT_ALREADY_EXIST.getMessage());
            return;
        }

        // Random.ints(0, 2147482647) excludes its upper bound, so the id is a non-negative int
        // from 0 to 2147482646.
        final Kit kit = new KitObject(new Random().ints(0, 2147482647).iterator().nextInt());

        kit.set(KitData.NAME, name);
        kit.set(KitData.CREATED, System.currentTimeMillis());
        kit.set(KitData.HELMET, player.getInventory().getHelmet());
        kit.set(KitData.CHESTPLATE, player.getInventory().getChestplate());
        kit.set(KitData.LEGGINGS, player.getInventory().getLeggings());
        kit.set(KitData.BOOTS, player.getInventory().getBoots());
        // Arrays.asList keeps one entry per inventory slot in slot order, and copying it into an
        // ArrayList gives a list that can be resized.
        kit.set(KitData.CONTENTS, new ArrayList<>(Arrays.asList(player.getInventory().getContents())));

        // The kit is added to the manager before it is saved, so it is usable in memory even if
        // the save step throws.
        EasyKitpvp.getInstance().getKitManager().mergeData(kit);
        KitConfigBridge.save(kit);

        // %kit% is filled from the stored NAME, which is the name argument set above.
        sender.sendMessage(Message.KIT_CREATED.getMessage().replace("%kit%", kit.get(KitData.NAME)));
    }

}
