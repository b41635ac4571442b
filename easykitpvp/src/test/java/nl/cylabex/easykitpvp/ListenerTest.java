/*
 * Drives the plug-in's event handling through a test server. Each test joins players, makes them
 * fight, die, move, eat, chat, build or quit, and then checks stored user data, inventories,
 * positions, messages and world blocks. Settings are switched during a test to show each rule with
 * it off and then on. The fight helper creates a shared default kit once and puts players into the
 * arena by selecting it. The hold helper puts an item into a fixed hand slot.
 */
package nl.cylabex.easykitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.stream.Collectors;

import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.extra.setting.Settings;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardType;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

/** Deaths, respawn, damage, hunger, launchpads, sidebar, join, quit, chat, build rules, toolbar and soup. */
class ListenerTest extends ServerTest {

    /** The admin makes a default kit "Pvp" (sword, two soups) and each player picks it from the kit selector. */
    private void fight(CraftPlayer admin, CraftPlayer... players) {
        // The kit is made only once per plug-in run, so a later call, even for other players,
        // reuses the existing "Pvp" kit. The kit takes its items from the admin's inventory, so
        // that inventory is cleared and filled first.
        if (plugin().getKitManager().getKit("Pvp") == null) {
            admin.getInventory().clear();
            admin.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
            admin.getInventory().setItem(1, new ItemStack(Material.MUSHROOM_SOUP));
            admin.getInventory().setItem(2, new ItemStack(Material.MUSHROOM_SOUP));
            chat(admin, "/ekit create Pvp");
            chat(admin, "/ekit edit Pvp");
            // Slot 32 of the kit edit menu toggles the default-kit flag, so any player may select
            // the kit without a permission.
            click(admin, 32);
            admin.closeInventory();
        }
        for (CraftPlayer player : players) {
            chat(player, "/kitselector");
            // "Pvp" is the only kit, so it sits in the selector's first slot.
            click(player, 0);
            assertTrue(plugin().getGameManager().isFighting(player));
        }
    }

    private void hold(CraftPlayer player, Material material) {
        // Slot 6 is clear of the toolbar items in slots 0 and 1 and of the kit's items in slots 0
        // to 2.
        player.getInventory().setItem(6, new ItemStack(material));
        player.getInventory().setHeldItemSlot(6);
    }

    @Test
    void killRewardsDamagersByShareAndSharesTheBounty() {
        CraftPlayer alice = joinOp("Alice"), bob = join("Bob"), carol = join("Carol");
        chat(alice, "/bounty add Bob 100");
        fight(alice, bob);

        // Carol deals 5 and Alice the final 15 of Bob's 20 health. Alice gets the kill with a 75%
        // share and Carol an assist with 25%.
        server.damage(bob, 5, carol);
        server.damage(bob, 15, alice);

        assertEquals(1, (int) user(alice).get(UserData.KILLS));
        assertEquals(1, (int) user(alice).get(UserData._CACHE_KILLSTREAK));
        assertEquals(1, (int) user(alice).get(UserData._CACHE_SESSION_KILLS));
        assertEquals(0, (int) user(alice).get(UserData.ASSISTS));
        // Alice starts from 250 coins less the 100 she put on Bob. Shares are rounded down: 75% of
        // 10 is 7.5, paid as 7, and 75% of 18 experience is 13.5, paid as 13.
        assertEquals(150 + 7 + 75, (int) user(alice).get(UserData.COINS)); // 75% of 10 coins and of the 100 bounty
        assertEquals(13, (int) user(alice).get(UserData.EXPERIENCE)); // 75% of 18
        assertTrue(alice.getMessages().contains("You dealt 75% of the damage to Bob, There for you receive 7 coins and 13 experience."));
        assertEquals(1, (int) user(carol).get(UserData.ASSISTS));
        assertEquals(0, (int) user(carol).get(UserData.KILLS));
        // Carol gets 25% of each: 2.5 coins paid as 2, 25 of the bounty, and 4.5 experience paid
        // as 4.
        assertEquals(250 + 2 + 25, (int) user(carol).get(UserData.COINS));
        assertEquals(4, (int) user(carol).get(UserData.EXPERIENCE));
        // The kill message goes to every online player, the victim included.
        for (CraftPlayer player : new CraftPlayer[]{alice, bob, carol}) assertTrue(player.getMessages().contains("Bob was killed by Alice"));
        assertEquals(1, (int) user(bob).get(UserData.DEATHS));
        assertEquals(1, (int) user(bob).get(UserData._CACHE_SESSION_DEATHS));
        // Dying takes Bob out of the arena.
        assertFalse(plugin().getGameManager().isFighting(bob));

        // No player hurt Carol: no kill for anyone, only the plain message and not the server's own.
        server.damage(carol, 20, DamageCause.VOID);
        assertEquals(1, (int) user(carol).get(UserData.DEATHS));
        assertEquals(1, (int) user(alice).get(UserData.KILLS));
        assertEquals(1, Collections.frequency(bob.getMessages(), "Carol died"));

        // The bounty was shared out once: killing Bob again pays only the kill reward.
        assertEquals(0, (int) user(bob).get(UserData.BOUNTY));
        server.damage(bob, 20, alice);
        // Only the 10-coin kill reward is added this time.
        assertEquals(150 + 7 + 75 + 10, (int) user(alice).get(UserData.COINS));
    }

    @Test
    void streakThatIsNoNewBestIsResetOnDeath() {
        // Each kill gives a streak of 1, and each void death ends it. The best streak stays at 1
        // because the second streak is no higher than the first.
        CraftPlayer alice = join("Alice"), bob = join("Bob");
        server.damage(bob, 20, alice);
        server.damage(alice, 20, DamageCause.VOID);
        server.damage(bob, 20, alice);
        server.damage(alice, 20, DamageCause.VOID);

        assertEquals(0, (int) user(alice).get(UserData._CACHE_KILLSTREAK));
        assertEquals(1, (int) user(alice).get(UserData.HIGHEST_KILLSTREAK));
    }

    @Test
    void respawnIsAtTheSpawnWithTheToolbarAndNoDrops() {
        CraftPlayer alice = joinOp("Alice"), bob = join("Bob");
        alice.teleport(new Location(server.getWorld(), 10, 70, 10));
        chat(alice, "/kitpvp setspawn");
        fight(alice, bob);

        server.damage(bob, 20, alice);

        // After death Bob stands at the spawn set above rather than where he died.
        assertEquals(new Location(server.getWorld(), 10, 70, 10), bob.getLocation());
        assertEquals(Material.COMPASS, bob.getInventory().getItem(0).getType());
        assertEquals(Material.NETHER_STAR, bob.getInventory().getItem(1).getType());
        // The kit's sword and soups are gone, and only the toolbar is given back.
        assertNull(bob.getInventory().getItem(2));
        assertTrue(server.getWorld().getItems().isEmpty()); // pvp.drop-items-on-dead is false
    }

    @Test
    void environmentDamageIsCancelledUntilItsSettingIsOn() throws Exception {
        CraftPlayer alice = join("Alice");
        // None of these four causes is allowed by default, so health stays at the full 20.
        for (DamageCause cause : new DamageCause[]{DamageCause.FALL, DamageCause.LAVA, DamageCause.DROWNING, DamageCause.SUFFOCATION}) {
            server.damage(alice, 4, cause);
        }
        assertEquals(20, alice.getHealth());

        // Turns on fall damage and item drops on death, while lava damage stays off.
        setSettings("player.fall-damage", true, "pvp.drop-items-on-dead", true);
        server.damage(alice, 4, DamageCause.FALL);
        assertEquals(16, alice.getHealth());
        server.damage(alice, 4, DamageCause.LAVA);
        assertEquals(16, alice.getHealth());

        // The remaining 16 health is lost to the fall, so Alice dies and, with drops on, her items
        // land in the world.
        server.damage(alice, 16, DamageCause.FALL);
        assertEquals(4, server.getWorld().getItems().size()); // the toolbar items were dropped
    }

    @Test
    void hungerStaysFullUntilTurnedOn() {
        CraftPlayer alice = join("Alice");
        // With hunger off, the drop of the food level to 5 is refused and it stays at 20.
        server.food(alice, 5);
        assertEquals(20, alice.getFoodLevel());

        Settings.setSetting(Setting.PLAYER_HUNGER, true);
        server.food(alice, 5);
        assertEquals(5, alice.getFoodLevel());
    }

    @Test
    void pressurePlateLaunchesForwardAndUp() {
        CraftPlayer alice = joinOp("Alice"), bob = join("Bob");
        server.getWorld().setType(2, 64, 0, Material.STONE_PLATE);
        // The plate is in block x 2, and x 1.5 is in the block beside it, so nothing happens.
        server.move(alice, 1.5, 64, 0.5);
        assertEquals(0, alice.getVelocity().length());

        // Stepping into the plate's block launches Alice with a speed of 1.0 upward.
        server.move(alice, 2.5, 64, 0.5);
        assertEquals(1.0, alice.getVelocity().getY());
        assertEquals(6.0, alice.getVelocity().getZ(), 1e-9); // looking along +z, strength 6

        // launchpads.only-when-kit-selected: only fighting players are launched.
        Settings.setSetting(Setting.LAUNCHPADS_ONLY_WHEN_KIT_SELECTED, true);
        // Bob has not selected a kit, so the plate leaves him still.
        server.move(bob, 2.5, 64, 0.5);
        assertEquals(0, bob.getVelocity().length());
        fight(alice, bob);
        server.move(bob, 2.5, 64, 0.6);
        assertEquals(1.0, bob.getVelocity().getY());
    }

    @Test
    void sidebarShowsHeaderAndStats() {
        CraftPlayer alice = joinOp("Alice");
        chat(alice, "/kitpvp setcoins Alice 777");

        // The sidebar is the objective in the SIDEBAR display slot. Its title and lines are
        // compared with colour codes removed.
        Objective sidebar = alice.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertEquals("EasyKitpvp", ChatColor.stripColor(sidebar.getDisplayName()));
        // Level 0 is named Silver I.
        assertTrue(alice.getScoreboard().getEntries().stream().map(ChatColor::stripColor).collect(Collectors.toList())
                .containsAll(java.util.List.of(" Coins: 777", " Kills: 0", " Level: 0 (Silver I)")));

        // The top level has no next level: the sidebar keeps updating and shows None for it.
        user(alice).set(UserData.LEVEL, 9);
        // Setting the coins again gives the sidebar a change to show. The ticks then give it time
        // to redraw both lines at level 9, which has no next level.
        chat(alice, "/kitpvp setcoins Alice 778");
        // 21 ticks is just over one second at 20 ticks per second.
        server.runTicks(21);
        assertTrue(alice.getScoreboard().getEntries().stream().map(ChatColor::stripColor).collect(Collectors.toList())
                .containsAll(java.util.List.of(" Coins: 778", " Level up: 0/None EXP")));
    }

    @Test
    void joinSetsUpTheSessionAndKicksWhenDataCannotLoad() throws Exception {
        CraftPlayer alice = joinOp("Alice"), bob = join("Bob");
        alice.teleport(new Location(server.getWorld(), 10, 70, 10));
        chat(alice, "/kitpvp setspawn");
        // Bob kills Alice, so his kill count of 1 must survive the quit and rejoin.
        server.damage(alice, 20, bob);
        server.quit(bob);

        bob = join("Bob");
        assertEquals("Bob", user(bob).get(UserData.DISPLAYNAME));
        // Session values are fresh: a login time is set and session kills start again from 0,
        // while stored kills are kept.
        assertTrue((long) user(bob).get(UserData._CACHE_SESSION_LOGIN) > 0);
        assertEquals(0, (int) user(bob).get(UserData._CACHE_SESSION_KILLS));
        assertEquals(1, (int) user(bob).get(UserData.KILLS));
        assertEquals(Material.COMPASS, bob.getInventory().getItem(0).getType());
        // The move to the spawn on join happens a few ticks later, not at once.
        server.runTicks(5);
        assertEquals(new Location(server.getWorld(), 10, 70, 10), bob.getLocation());

        // Carol's player file is named after her offline UUID. Writing a lone "{" makes it
        // unreadable JSON, so her data fails to load.
        Files.writeString(new File(folder, "plugins/EasyKitpvp/players/" + CraftServer.offlineId("Carol") + ".json").toPath(), "{");
        CraftPlayer carol = join("Carol");
        // A player whose data cannot load is kicked.
        assertFalse(server.getOnlinePlayers().contains(carol));
        join("Dave"); // found by name although Carol's failed load comes before him
        chat(alice, "/bounty check Dave");
        assertEquals("[EasyKitpvp] Dave has a bounty of 0 coins.", lastMessage(alice));
        chat(alice, "/kitpvp updateleaderboard");
        // Bob, with the only kill, tops the kills leaderboard; Carol's failed load does not stop
        // the update.
        assertEquals("Bob", plugin().getLeaderboardManager().getPosition(LeaderboardType.KILLS, 1).getName());
    }

    @Test
    void quitSavesThePlayersFile() throws Exception {
        CraftPlayer alice = join("Alice");
        server.dispatchCommand(server.getConsoleSender(), "kitpvp setcoins Alice 777");
        File file = new File(folder, "plugins/EasyKitpvp/players/" + alice.getUniqueId() + ".json");
        // The player file does not exist while Alice is online, so the file checked below is
        // written by the quit.
        assertFalse(file.exists());

        server.quit(alice);
        // The saved JSON holds the coins as a key and value pair.
        assertTrue(Files.readString(file.toPath()).contains("{\"key\":\"COINS\",\"value\":777}"));
    }

    @Test
    void chatFormatPlaceholdersAreReplaced() {
        CraftPlayer alice = join("Alice"), bob = join("Bob");
        // A chat plug-in sets the format before EasyKitpvp rewrites it.
        server.setChatFormat("{ekp_level_name} {ekp_level} k{ekp_kills} d{ekp_deaths} c{ekp_coins} s{ekp_killstreak}"
                + " b{ekp_bestkillstreak} x{ekp_experience} <%1$s> %2$s");
        // Bob dies to Alice first, so her values differ from the defaults: kills 1, streak 1,
        // coins 250 + 10 and experience 18.
        server.damage(bob, 20, alice);

        chat(alice, "hi");
        // Each {ekp_...} token is replaced with Alice's value, and her best streak still reads 0.
        // %1$s and %2$s become her name and her message.
        assertEquals("Silver I 0 k1 d0 c260 s1 b0 x18 <Alice> hi", lastMessage(bob));
    }

    @Test
    void dropPlaceBreakAndBucketsNeedBuildModeAndNeverWhileFighting() {
        CraftPlayer bob = joinOp("Bob");
        CraftWorld world = server.getWorld();
        // The stone at y 63 is what Bob tries to break. Blocks he places are checked at y 64 above
        // it.
        world.setType(0, 63, 0, Material.STONE);

        hold(bob, Material.DIRT);
        server.drop(bob);
        server.place(bob);
        server.breakBlock(bob);
        // Without build mode the drop, place and break are all refused: the dirt stays in hand and
        // both blocks are unchanged.
        assertEquals(Material.DIRT, bob.getInventory().getItem(6).getType());
        assertEquals(Material.AIR, world.getType(0, 64, 0));
        assertEquals(Material.STONE, world.getType(0, 63, 0));
        hold(bob, Material.WATER_BUCKET);
        server.place(bob);
        assertEquals(Material.AIR, world.getType(0, 64, 0));

        // The buildmode command lets Bob place water, drop items and break the stone.
        chat(bob, "/kitpvp buildmode");
        hold(bob, Material.WATER_BUCKET);
        server.place(bob);
        assertEquals(Material.WATER, world.getType(0, 64, 0));
        hold(bob, Material.DIRT);
        server.drop(bob);
        assertNull(bob.getInventory().getItem(6));
        server.breakBlock(bob);
        assertEquals(Material.AIR, world.getType(0, 63, 0));

        // Without the build-mode rule anyone may build, but a fighting player still may not.
        Settings.setSetting(Setting.GLOBAL_USE_BUILD_MODE, false);
        // The two blocks are reset so the refusals that follow can be told apart from the earlier
        // builds.
        world.setType(0, 64, 0, Material.AIR);
        world.setType(0, 63, 0, Material.STONE);
        // Bob acts as both admin and player, so he joins the fight with the "Pvp" kit.
        fight(bob, bob);
        hold(bob, Material.DIRT);
        server.place(bob);
        server.breakBlock(bob);
        server.drop(bob);
        // Although build mode is off, being in the arena still blocks placing, breaking and
        // dropping.
        assertEquals(Material.AIR, world.getType(0, 64, 0));
        assertEquals(Material.STONE, world.getType(0, 63, 0));
        assertNotNull(bob.getInventory().getItem(6));
    }

    @Test
    void toolbarItemOpensItsMenu() {
        CraftPlayer alice = join("Alice");
        // Using the item in hand right after joining opens the kit selector.
        server.use(alice);
        assertEquals("Kit selector", ChatColor.stripColor(alice.getOpenInventory().getTitle()));
    }

    @Test
    void soupHealsSevenOnlyWhileFighting() {
        CraftPlayer alice = joinOp("Alice"), bob = join("Bob");
        hold(bob, Material.MUSHROOM_SOUP);
        bob.setHealth(10);
        // Outside the arena the soup does nothing except send a refusal.
        server.use(bob);
        assertEquals(10, bob.getHealth());
        assertEquals("[EasyKitpvp] You can only use soups in the arena.", lastMessage(bob));

        fight(alice, bob);
        bob.getInventory().setHeldItemSlot(1);
        bob.setHealth(10);
        server.use(bob);
        // A soup heals 7: health goes from 10 to 17, and the soup turns into a bowl.
        assertEquals(17, bob.getHealth());
        assertEquals(Material.BOWL, bob.getInventory().getItem(1).getType());
        bob.getInventory().setHeldItemSlot(2);
        bob.setHealth(15);
        server.use(bob);
        // 15 + 7 is 22, so health is capped at the maximum of 20.
        assertEquals(20, bob.getHealth());
    }
}
