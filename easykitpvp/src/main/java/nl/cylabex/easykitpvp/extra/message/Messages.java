/*
 * Loads every single-line and multi-line chat message from the messages configuration into two
 * static maps, first writing any missing default into the file so it can be edited there. load
 * must run before lookups return configured text; until then each getter falls back to the enum
 * constant's built-in default. reload re-reads the file from disk, then runs load again and
 * reports a read failure as false. Both getters translate colour codes on every call, and single
 * messages also get their %prefix% placeholder filled in.
 */
package nl.cylabex.easykitpvp.extra.message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.configuration.file.FileConfiguration;

public class Messages {

    /**
     * Keyed by enum constant and replaced with a fresh map on each load, so entries from an
     * earlier load never linger.
     */
    private static HashMap<Message, String> messages = new HashMap<>();
    private static HashMap<MessageArray, List<String>> messages_lines = new HashMap<>();

    public static void load() {
        messages = new HashMap<>();
        messages_lines = new HashMap<>();

        FileConfiguration config = EasyKitpvp.getInstance().getMessagesConfig().getConfiguration();
        config.options().copyDefaults(true);

        for (Message message : Message.values()) {
            if (message.getPath() != null) {
                config.addDefault(message.getPath(), message.getDefaultMessage());
            }
        }
        for (MessageArray message : MessageArray.values()) {
            if (message.getPath() != null) {
                config.addDefault(message.getPath(), message.getDefaultMessage());
            }
        }

        // Because copyDefaults is on, saving here writes each missing key to disk while values
        // already in the file stay as they are.
        saveConfig();

        for (Message message : Message.values()) {
            if (message.getPath() != null) {
                messages.put(message, (config.contains(message.getPath()) ?
                        config.getString(message.getPath()) : message.getDefaultMessage()));
            } else {
                // Constants without a path are never written to the file and always use their
                // built-in default.
                messages.put(message, message.getDefaultMessage());
            }
        }
        for (MessageArray array : MessageArray.values()) {
            if (array.getPath() != null) {
                messages_lines.put(array, (config.contains(array.getPath()) ?
                        config.getStringList(array.getPath()) : array.getDefaultMessage()));
            } else {
                messages_lines.put(array, array.getDefaultMessage());
            }
        }

    }

    public static boolean reload() {

        try {

            FileConfiguration configuration = EasyKitpvp.getInstance().getMessagesConfig().getConfiguration();

            configuration.load(EasyKitpvp.getInstance().getMessagesConfig().getFile());

            load();

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public static String getMessage(Message message) {
        // The prefix is read from the same map and coloured separately, so before PREFIX is loaded
        // the placeholder is simply removed.
        return Text.color(messages.getOrDefault(message, message.getDefaultMessage()))
                .replaceAll("%prefix%", Text.color(messages.getOrDefault(Message.PREFIX, "")));
    }

    public static List<String> getMessage(MessageArray array) {
        List<String> lines = new ArrayList<>();

        // A fresh list is built on each call, so callers can change it without affecting the
        // stored lines.
        messages_lines.getOrDefault(array, array.getDefaultMessage()).forEach(line -> lines.add(Text.color(line)));

        return lines;
    }

    private static void saveConfig() {
        try {
            FileConfiguration configuration = EasyKitpvp.getInstance().getMessagesConfig().getConfiguration();
            configuration.save(EasyKitpvp.getInstance().getMessagesConfig().getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
