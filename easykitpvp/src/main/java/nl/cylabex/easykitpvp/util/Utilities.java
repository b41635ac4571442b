package nl.cylabex.easykitpvp.util;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import nl.cylabex.easykitpvp.util.nms.NMS;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utilities {

    /**
     * Only values in int range pass, so "2147483648" fails. A leading sign is allowed, e.g. "-5"
     * or "+5".
     */
    public static boolean isInteger(String text) {
        // A null text fails the parse like any other non-number.
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public static boolean isUUID(String text) {
        try {
            UUID.fromString(text);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    /**
     * Both bounds are included, so (0, 4) gives 0, 1, 2, 3 or 4.
     */
    public static int getRandomInteger(int min, int max) {
        // min must not exceed max, since nextInt rejects an empty range.
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    /**
     * Runs each command as the console, with %name% replaced by the player's name. The commands
     * are written without a leading slash, e.g. "kitpvp addcoins %name% 80".
     */
    public static void executeCommand(Player player, List<String> commands) {
        for (String command : commands) {
            // Commands run in list order, each as its own console dispatch.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%name%", player.getName()));
        }
    }

    /**
     * Makes the item shine: an enchantment is added and hidden, so no enchantment line shows.
     * The given item itself is changed and returned.
     */
    public static ItemStack addGlow(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // The true flag lets the level skip enchantment limits. The level is never shown, because
        // of the hidden flag below.
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The server's version tag, e.g. "v1_8_R3".
     */
    public static String getVersionFormat() {
        return NMS.getVersionName();
    }

}
