/*
 * Drives the plugin's commands through a test server and checks what each one leaves behind: each
 * test joins players with join or joinOp (apparently with operator rights, which the admin
 * commands need), sends commands with chat, then reads the last chat message, the open menu's
 * title, the player's user data, or files under the test folder. Each test starts with freshly
 * joined players, so the starting values the assertions rely on are the defaults a new user gets:
 * 250 coins, 1 kit unlocker, no bounty. The order of commands matters within a test, because each
 * step builds on the state the previous one left.
 */
package nl.cylabex.easykitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardType;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The /ekit, /kitpvp, /bounty and menu commands, permissions and tab completion. */
class CommandTest extends ServerTest {

    /**
     * Console commands go through dispatchCommand without a leading slash, unlike the chat helper
     * used for players.
     */
    private void console(String command) {
        server.dispatchCommand(server.getConsoleSender(), command);
    }

    @Test
    void ekitCreateListEditRemoveAndUnknownSubCommand() {
        CraftPlayer alice = joinOp("Alice");
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        // The diamond sword in slot 0 is what the new kit is made from.
        chat(alice, "/ekit create Tank");
        assertEquals("[EasyKitpvp] Kit Tank created.", lastMessage(alice));
        Kit kit = plugin().getKitManager().getKit("Tank");
        File file = new File(folder, "plugins/EasyKitpvp/kits/" + kit.getId() + ".json");
        assertTrue(file.isFile());
        // The duplicate check ignores case: "tank" is refused because "Tank" already exists, and
        // the count stays at 1.
        chat(alice, "/ekit create tank");
        assertEquals("[EasyKitpvp] There is already a kit with that name.", lastMessage(alice));
        chat(alice, "/ekit create");
        assertEquals("Usage: /ekit create <name>", lastMessage(alice));
        assertEquals(1, plugin().getKitManager().getKits().size());

        chat(alice, "/ekit list");
        assertEquals("Kits (1): Tank", lastMessage(alice));
        chat(alice, "/ekit edit Tank");
        assertEquals("Kit edit", title(alice));
        // A bare /ekit with no sub-command gets the unknown sub-command reply.
        chat(alice, "/ekit");
        assertEquals("[EasyKitpvp] Unknown sub-command. Use chat TAB to autocomplete commands.", lastMessage(alice));
        chat(alice, "/ekit remove Tank");
        assertEquals("[EasyKitpvp] Kit Tank removed.", lastMessage(alice));
        // Removing a kit deletes its JSON file as well as the in-memory entry, and a second remove
        // then reports that no kit was found.
        assertFalse(file.exists());
        assertNull(plugin().getKitManager().getKit("Tank"));
        chat(alice, "/ekit remove Tank");
        assertEquals("No kit found with the name Tank.", lastMessage(alice));
    }

    @Test
    void setspawnAndSpawn() {
        CraftPlayer alice = joinOp("Alice");
        chat(alice, "/kitpvp spawn");
        // Before any setspawn, the spawn command refuses rather than teleporting.
        assertEquals("[EasyKitpvp] There is no spawn location set.", lastMessage(alice));
        server.move(alice, 10, 70, -4);
        chat(alice, "/kitpvp setspawn");
        assertEquals("[EasyKitpvp] You set the spawn to your current location.", lastMessage(alice));
        server.move(alice, 100, 64, 100);
        chat(alice, "/kitpvp spawn");
        assertEquals("[EasyKitpvp] Teleported to spawn.", lastMessage(alice));
        assertEquals(10, alice.getLocation().getX());
        assertEquals(-4, alice.getLocation().getZ());
        // The spawn is persisted to config.yml under spawn.x, so it is checked by reading that
        // file back from disk.
        assertEquals(10.0, YamlConfiguration.loadConfiguration(new File(folder, "plugins/EasyKitpvp/config.yml")).getDouble("spawn.x"));
    }

    @Test
    void buildmodeTogglesAndIsRefusedWhileFighting() {
        CraftPlayer alice = joinOp("Alice");
        chat(alice, "/kitpvp buildmode");
        assertEquals("[EasyKitpvp] You enabled your buildmode.", lastMessage(alice));
        assertTrue(user(alice).<Boolean>get(UserData._CACHE_BUILDMODE));
        // Enabling buildmode empties the hotbar, and disabling it gives back the lobby items, with
        // a compass in slot 0.
        assertNull(alice.getInventory().getItem(0));
        chat(alice, "/kitpvp buildmode");
        assertEquals("[EasyKitpvp] You disabled your buildmode.", lastMessage(alice));
        assertFalse(user(alice).<Boolean>get(UserData._CACHE_BUILDMODE));
        assertEquals(Material.COMPASS, alice.getInventory().getItem(0).getType());

        // Putting the player straight into the fighting set stands for having chosen a kit;
        // buildmode is then refused and stays off.
        plugin().getGameManager().getFighting().add(alice.getUniqueId());
        chat(alice, "/kitpvp buildmode");
        assertEquals("[EasyKitpvp] You cannot use buildmode once you choose a kit.", lastMessage(alice));
        assertFalse(user(alice).<Boolean>get(UserData._CACHE_BUILDMODE));
    }

    @Test
    void reloadReadsChangedSettingsAndMessages() throws Exception {
        CraftPlayer alice = joinOp("Alice");
        File settings = new File(folder, "plugins/EasyKitpvp/settings.yml");
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(settings);
        yaml.set("settings.bounty.enabled", false);
        // The changed files are saved to disk before the reload, so the reload must re-read both
        // settings.yml and messages.yml for the next assertions to pass.
        yaml.save(settings);
        File messages = new File(folder, "plugins/EasyKitpvp/messages.yml");
        yaml = YamlConfiguration.loadConfiguration(messages);
        yaml.set("messages.prefix", "&e[KP]");
        yaml.save(messages);

        chat(alice, "/kitpvp reload");
        assertEquals("Easykitpvp plugin reloaded...", lastMessage(alice));
        chat(alice, "/bounty list");
        // The new prefix "&e[KP]" shows up as "[KP]", and with bounties disabled the bounty list
        // menu is not opened.
        assertEquals("[KP] Bounties are currently disabled.", lastMessage(alice));
        assertNotEquals("Bounties", title(alice));
    }

    @Test
    void resetstatsAndUpdateleaderboard() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        user(bob).set(UserData.KILLS, 5);
        chat(alice, "/kitpvp updateleaderboard");
        assertEquals("[EasyKitpvp] Leaderboard forcefully reloaded and updated.", lastMessage(alice));
        // updateleaderboard rebuilds the kills ranking at once, so Bob's 5 kills put him at
        // position 1.
        assertEquals("Bob", plugin().getLeaderboardManager().getPosition(LeaderboardType.KILLS, 1).getName());

        chat(alice, "/kitpvp resetstats bob");
        assertEquals("[EasyKitpvp] You resetted Bob's stats.", lastMessage(alice));
        assertEquals(0, (int) user(bob).get(UserData.KILLS));
        // resetstats sets kills back to 0 but keeps the display name.
        assertEquals("Bob", user(bob).get(UserData.DISPLAYNAME));
    }

    @Test
    void coinAndUnlockerCommands() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        chat(alice, "/kitpvp addcoins Bob 50");
        // Bob starts with 250 coins, so adding 50 gives 300; likewise 1 kit unlocker plus 2 gives
        // 3.
        assertEquals("[EasyKitpvp] Bob has now 300 coins.", lastMessage(alice));
        chat(alice, "/kitpvp setcoins Bob 10");
        assertEquals(10, (int) user(bob).get(UserData.COINS));
        chat(alice, "/kitpvp addkitunlockers Bob 2");
        assertEquals("[EasyKitpvp] Bob has now 3 kitunlockers.", lastMessage(alice));
        chat(alice, "/kitpvp setkitunlockers Bob 7");
        assertEquals(7, (int) user(bob).get(UserData.KIT_UNLOCKERS));

        chat(alice, "/kitpvp addcoins Nobody 5");
        assertEquals("No user found with the name Nobody.", lastMessage(alice));
        chat(alice, "/kitpvp setkitunlockers Bob");
        // A missing amount and a non-numeric one get the same error, and neither changes the
        // stored values, which stay at 10 coins and 7 unlockers.
        assertEquals("[EasyKitpvp] Error: No integer given", lastMessage(alice));
        chat(alice, "/kitpvp setcoins Bob lots");
        assertEquals("[EasyKitpvp] Error: No integer given", lastMessage(alice));
        assertEquals(10, (int) user(bob).get(UserData.COINS));
        assertEquals(7, (int) user(bob).get(UserData.KIT_UNLOCKERS));
    }

    @Test
    void bountyAddRefusalsThenCoinsMoveAndEveryoneIsTold() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        chat(alice, "/bounty add Alice 10");
        assertEquals("[EasyKitpvp] You cannot set an bounty on yourself.", lastMessage(alice));
        // Alice has the default 250 coins, so a 251-coin bounty is one more than she can afford.
        chat(alice, "/bounty add Bob 251");
        assertEquals("[EasyKitpvp] You cannot afford this bounty.", lastMessage(alice));
        user(alice).set(UserData.COINS, 5000);
        chat(alice, "/bounty add Bob 2501");
        // Even with 5000 coins, a 2501 bounty is refused by the 2500 limit, and Bob's bounty stays
        // 0.
        assertEquals("[EasyKitpvp] This player has already a bounty higher then 2500*.", lastMessage(alice));
        assertEquals(0, (int) user(bob).get(UserData.BOUNTY));

        chat(alice, "/bounty add Bob 100");
        // A 100-coin bounty takes 5000 down to 4900 and sets Bob's bounty to exactly 100.
        assertEquals(4900, (int) user(alice).get(UserData.COINS));
        assertEquals(100, (int) user(bob).get(UserData.BOUNTY));
        // Alice's confirmation comes before the broadcast, so it is looked up anywhere in her
        // messages, while the broadcast is the last message for both players.
        assertTrue(alice.getMessages().contains("[EasyKitpvp] Bob's bounty has set to 100."));
        assertEquals("[EasyKitpvp] Bob has now a bounty of 100 coins.", lastMessage(alice));
        assertEquals("[EasyKitpvp] Bob has now a bounty of 100 coins.", lastMessage(bob));
    }

    @Test
    void bountyCheckClearAndList() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        user(bob).set(UserData.BOUNTY, 120);
        chat(alice, "/bounty check Bob");
        assertEquals("[EasyKitpvp] Bob has a bounty of 120 coins.", lastMessage(alice));
        chat(alice, "/bounty clear Bob");
        assertEquals("[EasyKitpvp] Bob's bounty got removed.", lastMessage(alice));
        assertEquals(0, (int) user(bob).get(UserData.BOUNTY));
        chat(alice, "/bounty list");
        // With a bounty set and then cleared, the list command still opens the Bounties menu.
        assertEquals("Bounties", title(alice));
    }

    @Test
    void menuCommandsOpenTheirMenus() {
        // Bob joins without operator rights, so these menu commands need no admin permission.
        CraftPlayer bob = join("Bob");
        chat(bob, "/kitselector");
        assertEquals("Kit selector", title(bob));
        chat(bob, "/kitunlocker");
        assertEquals("Open kit unlocker", title(bob));
        chat(bob, "/profile");
        assertEquals("Profile", title(bob));
        chat(bob, "/shop");
        assertEquals("Kit shop", title(bob));
    }

    @Test
    void nonOpRefusedAdminCommandAndConsoleRefusedPlayerCommand() {
        CraftPlayer bob = join("Bob");
        chat(bob, "/kitpvp setcoins Bob 9999");
        assertEquals("I'm sorry, but you do not have permission to perform this command.", lastMessage(bob));
        // The refused setcoins leaves Bob at the default 250 coins.
        assertEquals(250, (int) user(bob).get(UserData.COINS));

        console("kitpvp spawn");
        List<String> console = server.getConsoleSender().getMessages();
        // Console messages are compared with their colour codes stripped.
        assertEquals("This command can only be run by players.", ChatColor.stripColor(console.get(console.size() - 1)));
    }

    @Test
    void tabCompletesKitNamesAndOnlinePlayers() {
        CraftPlayer alice = joinOp("Alice");
        join("Bob");
        // The kit name typed with a space comes back from tab completion as IronMan.
        chat(alice, "/ekit create Iron Man");
        chat(alice, "/ekit create Tank");
        List<String> kits = server.tabComplete(alice, "/ekit edit ");
        assertEquals(2, kits.size());
        assertTrue(kits.containsAll(List.of("IronMan", "Tank")));
        // Online player names are offered for the player argument, and the typed prefix "b"
        // matches Bob regardless of case.
        assertEquals(List.of("Alice", "Bob"), server.tabComplete(alice, "/kitpvp addcoins "));
        assertEquals(List.of("Bob"), server.tabComplete(alice, "/kitpvp addcoins b"));
    }
}
