// Stand-in for the Minecraft server: the command map (as Bukkit's SimpleCommandMap).
package org.bukkit.craftbukkit.v1_8_R3.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

/** Commands by lower-case label; each is also known as "prefix:label". */
public class CraftCommandMap implements CommandMap {

    private final CraftServer server;
    private final Map<String, Command> knownCommands = new LinkedHashMap<>();

    public CraftCommandMap(CraftServer server) {
        this.server = server;
    }

    /** Registers the name and aliases that are still free; false when the name itself was taken. */
    @Override
    public synchronized boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.trim().toLowerCase();
        // Unlike Bukkit's SimpleCommandMap, this stub never calls command.register(this), nor does
        // it set the label to prefix:name when the name is taken.
        boolean registered = register(command.getName(), command, prefix);
        for (String alias : command.getAliases()) register(alias, command, prefix);
        return registered;
    }

    private boolean register(String label, Command command, String prefix) {
        label = label.trim().toLowerCase();
        knownCommands.put(prefix + ":" + label, command);
        if (knownCommands.containsKey(label)) return false;
        knownCommands.put(label, command);
        return true;
    }

    @Override
    public synchronized Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }

    /** False when no command has that label. */
    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        if (args.length == 0) return false;
        String label = args[0].toLowerCase();
        Command target = getCommand(label);
        if (target == null) return false;
        // Bukkit's map throws a CommandException here instead, while this stub logs the failure
        // and messages the sender itself.
        try {
            target.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Unhandled exception executing '" + commandLine + "' in " + target.getName(), ex);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    /** For "cmd args... partial" the command's completions; for a bare partial name the matching labels. */
    @Override
    public List<String> tabComplete(CommandSender sender, String cmdLine) {
        int space = cmdLine.indexOf(' ');
        if (space == -1) {
            String prefix = sender instanceof Player ? "/" : "";
            List<String> completions = new ArrayList<>();
            // Bukkit's map skips commands the sender lacks permission for, while this stub lists
            // every matching label.
            synchronized (this) {
                for (String label : knownCommands.keySet()) {
                    if (label.startsWith(cmdLine.toLowerCase())) completions.add(prefix + label);
                }
            }
            completions.sort(String.CASE_INSENSITIVE_ORDER);
            return completions;
        }
        String label = cmdLine.substring(0, space);
        Command target = getCommand(label);
        if (target == null) return null;
        String[] args = cmdLine.substring(space + 1).split(" ", -1);
        try {
            return target.tabComplete(sender, label, args);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Unhandled exception executing tab-completer for '" + cmdLine + "' in " + target.getName(), ex);
            return null;
        }
    }
}
