// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.command;


public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    void setOp(boolean value);
}
