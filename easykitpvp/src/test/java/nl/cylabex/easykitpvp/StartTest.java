/*
 * Checks three things, each on the fresh server and temporary folder that ServerTest gives every
 * test: what a first start leaves on disk, in the command map and on the console; that a kit and a
 * player's coins written through chat commands come back after restart(); and what enabling the
 * plug-in again does to a player who is already online. The first test only reads state. The other
 * two change it through commands or the API before they check it.
 */
package nl.cylabex.easykitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.UserData;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The plug-in starts in the stand-in server, stops, and starts again. */
class StartTest extends ServerTest {

    /**
     * The two default values checked here are read from the settings.yml and items.yml the start
     * wrote, so this test fails if the defaults the plug-in writes for first-join coins or the kit
     * selector item change.
     */
    @Test
    void startCreatesFilesRegistersCommandsAndPrintsBanner() {
        File data = new File(folder, "plugins/EasyKitpvp");
        assertTrue(new File(data, "players").isDirectory());
        assertTrue(new File(data, "kits").isDirectory());
        for (String name : new String[]{"items", "levels", "messages", "settings", "config"}) {
            assertTrue(new File(data, name + ".yml").isFile(), name);
        }
        assertEquals(250, YamlConfiguration.loadConfiguration(new File(data, "settings.yml")).getInt("settings.player.coins-on-first-join"));
        assertEquals("COMPASS", YamlConfiguration.loadConfiguration(new File(data, "items.yml")).getString("items.kit-selector.item"));
        for (String command : new String[]{"ekit", "kitpvp", "bounty", "kitselector", "kitunlocker", "profile", "shop"}) {
            assertNotNull(server.getCommandMap().getCommand(command), command);
        }
        assertTrue(plugin().isEnabled());
        // The version line is looked for only after the server's async tasks have been awaited
        // (5000 as the limit), so a line printed from one of those tasks is counted.
        server.awaitAsyncTasks(5000);
        assertTrue(server.getConsoleSender().getMessages().stream().anyMatch(line -> line.contains("Plugin version: 0.4-DEVELOPER-BETA-3")));
    }

    @Test
    void kitAndCoinsSurviveRestart() {
        // Alice joins as op so that /ekit create and /kitpvp setcoins run for her. The sword in
        // slot 0 becomes slot 0 of the kit's contents.
        CraftPlayer alice = joinOp("Alice");
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        chat(alice, "/ekit create Tank");
        chat(alice, "/kitpvp setcoins Alice 777");

        restart();

        // Both values are looked up again after restart(), and the user is found by UUID rather
        // than by the Player object that joined the earlier server.
        Kit kit = plugin().getKitManager().getKit("Tank");
        assertNotNull(kit);
        assertEquals(Material.DIAMOND_SWORD, ((java.util.List<ItemStack>) kit.get(KitData.CONTENTS)).get(0).getType());
        assertEquals(777, (int) plugin().getUserManager().getUser(alice.getUniqueId()).get(UserData.COINS));
    }

    @Test
    void playerOnlineAtStartIsClearedSentToSpawnAndGivenToolbar() {
        CraftPlayer alice = joinOp("Alice");
        plugin().getGameManager().setSpawnLocation(new Location(server.getWorld(), 10, 70, 10));
        alice.getInventory().setItem(5, new ItemStack(Material.DIRT));
        alice.setFoodLevel(3);

        // Disabling and enabling on the running server, instead of calling restart(), keeps Alice
        // online, so the code that runs is the start-up handling of players already on the server.
        server.getPluginManager().disablePlugin(plugin());
        server.getPluginManager().enablePlugin(plugin());

        // The coordinates 10 and 70 are the spawn set above. Food 20 is a full bar. The dirt in
        // slot 5 must be gone, and the toolbar items must be in slots 0, 1, 4 and 8.
        assertEquals(10, alice.getLocation().getX());
        assertEquals(70, alice.getLocation().getY());
        assertEquals(20, alice.getFoodLevel());
        assertEquals(null, alice.getInventory().getItem(5));
        assertEquals(Material.COMPASS, alice.getInventory().getItem(0).getType());
        assertEquals(Material.NETHER_STAR, alice.getInventory().getItem(1).getType());
        assertEquals(Material.EMERALD, alice.getInventory().getItem(4).getType());
        assertEquals(Material.CHEST, alice.getInventory().getItem(8).getType());
    }
}
