/*
 * Sends colour-formatted plugin messages. Console output carries an [EasyKitpvp] prefix, while a
 * player sender gets the text directly without a prefix; the error variants use a red error
 * prefix.
 */
package nl.cylabex.easykitpvp.util;

import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Logger {

    public static void info(String info) {
        Bukkit.getServer().getConsoleSender().sendMessage(Text.color("[EasyKitpvp] " + info));
    }

    public static void error(String cause) {
        // Puts the cause in parentheses after a fixed request to report the problem.
        Bukkit.getServer().getConsoleSender().sendMessage(Text.color("&c[EasyKitpvp-error] &7Please report this to DevNorthwind on spigot or discord. (" + cause + ")"));
    }

    public static void sendInfo(CommandSender sender, String info) {
        // Non-player senders, such as the console, are answered through the server console with
        // the prefix instead.
        if (sender instanceof Player) {
            sender.sendMessage(Text.color(info));
        } else {
            Bukkit.getServer().getConsoleSender().sendMessage(Text.color("[EasyKitpvp] " + info));
        }
    }

    public static void sendError(CommandSender sender, String cause) {
        if (sender instanceof Player) {
            sender.sendMessage(Text.color(cause));
        } else {
            Bukkit.getServer().getConsoleSender().sendMessage(Text.color("&c[EasyKitpvp-error] &7" + cause));
        }
    }
}
