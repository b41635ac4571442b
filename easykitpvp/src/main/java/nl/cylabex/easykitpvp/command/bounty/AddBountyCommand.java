/*
 * Handles "/bounty add <target> <amount>", where a player moves coins from their own balance onto
 * another player's bounty. The sender then gets a confirmation, and every online player gets an
 * announcement. The checks run in a fixed order: player sender, target found, not self, positive
 * amount, enough coins, cap not exceeded. Each failing check sends one message and returns before
 * any data changes.
 */
package nl.cylabex.easykitpvp.command.bounty;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Subcommand;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@CommandAlias("bounty")
public class AddBountyCommand extends BaseCommand {

    @Subcommand("add")
    @CommandPermission("kitpvp.bounty.addbounty")
    public void run(@NotNull CommandSender sender, User target, Integer amount){
        // Non-player senders are ignored without a reply, since the coins must come from the
        // sender's own User.
        if(!(sender instanceof Player player)) return;
        User user = EasyKitpvp.getInstance().getUserManager().getUser(player);

        if(target == null){
            sender.sendMessage(Message.ERROR_USER_NOT_FOUND.getMessage());
            return;
        }

        if(target.getUniqueId().equals(player.getUniqueId())){
            player.sendMessage(Message.BOUNTY_SELF.getMessage());
            return;
        }

        // Only positive amounts may be placed as a bounty
        if(amount == null || amount <= 0){
            sender.sendMessage(Message.NOT_A_INTEGER.getMessage());
            return;
        }

        // For example, a player with 50 coins who offers 80 is refused here, while offering
        // exactly 50 passes.
        if ((int) user.get(UserData.COINS) < amount){
            sender.sendMessage(Message.BOUNTY_NO_COINS.getMessage());
            return;
        }

        // The cap applies to the target's total bounty after the addition. With a cap of 1000 and
        // an existing bounty of 900, an amount of 150 gives 1050 and is refused, while 100 gives
        // exactly 1000 and is accepted.
        if((int) target.get(UserData.BOUNTY) + amount > Setting.BOUNTY_MAX_BOUNTY_ON_PLAYER.getInteger()){
            sender.sendMessage(Message.BOUNTY_TO_HIGH.getMessage().replaceAll("%highestbounty%", Setting.BOUNTY_MAX_BOUNTY_ON_PLAYER.getValue().toString()));
            return;
        }

        // Coins are deducted and the bounty raised only after every check has passed, so a refused
        // command leaves both users unchanged.
        user.set(UserData.COINS, (int) user.get(UserData.COINS) - amount);
        target.set(UserData.BOUNTY, (int) target.get(UserData.BOUNTY) + amount);

        // BOUNTY is read back after the set, so both messages show the new total rather than the
        // amount just added.
        sender.sendMessage(Message.BOUNTY_SET.getMessage().replaceAll("%target%", target.get(UserData.DISPLAYNAME)).replaceAll("%bounty%", Integer.toString(target.get(UserData.BOUNTY))));

        for (Player all : Bukkit.getOnlinePlayers()) {
            all.sendMessage(Message.BOUNTY_ADDED.getMessage()
                    .replaceAll("%target%", target.get(UserData.DISPLAYNAME))
                    .replaceAll("%bounty%", Integer.toString(target.get(UserData.BOUNTY))));
        }
    }
}
