/*
 * Starts an edit session for a kit: it clears every cached editing value on the player's user
 * record, stores the kit to edit there and opens the kit edit menu. The kit argument is resolved
 * by ACF from its name, and completion comes from the @kits source.
 */
package nl.cylabex.easykitpvp.command.kit.admin;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandCompletion;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.menu.kit.edit.KitEditMenu;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandAlias("ekit")
public class EditKitCommand extends BaseCommand {

    @Subcommand("edit")
    @CommandPermission("kitpvp.kit.edit")
    @CommandCompletion("@kits")
    public void run(final CommandSender sender, final Kit kit) {
        // Only players can open an inventory menu, so console senders get no reply.
        if(!(sender instanceof Player)) return;

        final Player player = (Player) sender;
        final User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        // The ACF resolver can hand back null for an unknown name, so this check must come before
        // the kit is stored in the cache.
        if(kit == null) {
            player.sendMessage(Message.KIT_NOT_FOUND_NAME.getMessage());
            return;
        }

        // Each editing field is cleared so no value cached during an earlier edit, possibly of
        // another kit, carries into this session.
        user.reset(UserData._CACHE_KIT_EDITING_COST);
        user.reset(UserData._CACHE_KIT_EDITING_SELL);
        user.reset(UserData._CACHE_KIT_EDITING_ICON);
        user.reset(UserData._CACHE_KIT_EDITING_DESCRIPTION);
        user.reset(UserData._CACHE_KIT_EDITING_NAME);
        user.reset(UserData._CACHE_KIT_EDITING_COOLDOWN);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_TYPE);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT);
        // The kit is stored only after the resets, so the cache holds the new kit with no leftover
        // edits when the menu opens.
        user.set(UserData._CACHE_KIT_EDITING, kit);

        KitEditMenu.INVENTORY.open(player);
    }

}
