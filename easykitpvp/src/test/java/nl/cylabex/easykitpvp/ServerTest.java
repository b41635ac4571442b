package nl.cylabex.easykitpvp;

import java.io.File;
import java.io.IOException;
import java.util.List;

import nl.cylabex.easykitpvp.data.user.User;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in in a temporary folder for each test, and acts as the
 * players do.
 */
public abstract class ServerTest {

    /**
     * A new folder for each test, so every server starts with no plug-in files.
     */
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
        // The same folder, so saved players and kits are loaded again.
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
        // The tick lets work the command or chat scheduled run before the test checks.
        server.tick();
    }

    /** The player clicks a slot of the open inventory, then one tick passes. */
    protected void click(Player player, int slot) {
        server.click(player, slot);
        server.tick();
    }

    /** Sets "settings." + path to value for each pair in settings.yml, then the console reloads the plug-in. */
    protected void setSettings(Object... pathsAndValues) throws IOException {
        File file = new File(folder, "plugins/EasyKitpvp/settings.yml");
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        // Arguments come in path and value pairs. An odd count throws on the last path.
        for (int i = 0; i < pathsAndValues.length; i += 2) yaml.set("settings." + pathsAndValues[i], pathsAndValues[i + 1]);
        yaml.save(file);
        // The reload makes the plug-in read the saved file.
        server.dispatchCommand(server.getConsoleSender(), "kitpvp reload");
    }

    /** The open menu's title, or null when no menu is open. */
    protected static String title(CraftPlayer player) {
        CraftInventoryView view = (CraftInventoryView) player.getOpenInventory();
        // A crafting view is the player's own inventory, which means no menu is open.
        return view.isCrafting() ? null : ChatColor.stripColor(view.getTopInventory().getTitle());
    }

    protected String lastMessage(CraftPlayer player) {
        List<String> messages = player.getMessages();
        // Null when the player has received no message.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
