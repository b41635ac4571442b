package nl.cylabex.easykitpvp;

import java.io.File;
import java.util.List;

import nl.cylabex.easykitpvp.data.user.User;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in in a temporary folder for each test, and acts as the
 * players do.
 */
public abstract class ServerTest {

    @TempDir
    protected File folder;
    protected CraftServer server;

    @BeforeEach
    void startServer() {
        server = CraftServer.start(folder);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    /** Stops the server (the plug-in saves) and starts it again on the same folder. */
    protected void restart() {
        server.stop();
        server = CraftServer.start(folder);
    }

    protected EasyKitpvp plugin() {
        return EasyKitpvp.getInstance();
    }

    protected CraftPlayer join(String name) {
        return server.join(name, false);
    }

    protected CraftPlayer joinOp(String name) {
        return server.join(name, true);
    }

    protected User user(Player player) {
        return plugin().getUserManager().getUser(player);
    }

    /** The player sends a chat line (a command when it starts with "/"), then one tick passes. */
    protected void chat(Player player, String text) {
        server.chat(player, text);
        server.tick();
    }

    /** The player clicks a slot of the open inventory, then one tick passes. */
    protected void click(Player player, int slot) {
        server.click(player, slot);
        server.tick();
    }

    protected String lastMessage(CraftPlayer player) {
        List<String> messages = player.getMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
