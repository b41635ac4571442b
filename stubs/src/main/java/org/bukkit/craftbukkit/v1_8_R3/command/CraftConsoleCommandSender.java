// Stand-in for the Minecraft server: the console, printing what it receives to standard output.
package org.bukkit.craftbukkit.v1_8_R3.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

/** Every permission; messages print without colour codes and are kept for tests. */
public class CraftConsoleCommandSender implements ConsoleCommandSender {

    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void sendMessage(String message) {
        String plain = ChatColor.stripColor(message);
        messages.add(plain);
        System.out.println(plain);
    }

    /** Stub-only: every message received, colour codes removed. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change operator status of server console");
    }
}
