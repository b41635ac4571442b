/*
 * Tests the plug-in's storage, levelling, leaderboards, update check and its time and duration
 * wording by acting as players and the console would. Each test then asserts on user and kit data,
 * on the open menu or on console output. The round-trip tests change state, call restart() so the
 * stop saves it, and read it back on the new server. The update tests send the check to a local
 * HTTP server through a system property and restore that property afterwards. The tests after the
 * section marker check exact wording and clock rules against hand-worked values.
 */
package nl.cylabex.easykitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.kit.KitData.KitEffect;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.leaderboard.LeaderboardType;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** The support classes, through the jobs that rest on them. */
class SupportTest extends ServerTest {

    /**
     * This is the name of the system property that gives the update-check address.
     * startWithUpdateAnswer sets it only for one restart.
     */
    private static final String UPDATER_URL = "easykitpvp.updater.url";
    /**
     * List.contains compares whole strings, so this must match the console line character for
     * character, prefix included.
     */
    private static final String UP_TO_DATE = "[EasyKitpvp] Plugin is up-to-date, no new updates where found.";

    /**
     * Besides the name and lore, this adds DAMAGE_ALL at level 3 with the level restriction
     * ignored. A round trip therefore has to keep display name, lore and enchantments.
     */
    private static ItemStack named(ItemStack item, String name, String... lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        meta.addEnchant(Enchantment.DAMAGE_ALL, 3, true);
        item.setItemMeta(meta);
        return item;
    }

    /** Alice (op) makes kit Tank from her inventory with /ekit create. */
    private Kit createKit(CraftPlayer alice) {
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        chat(alice, "/ekit create Tank");
        return plugin().getKitManager().getKit("Tank");
    }

    /** The lore of the kit edit menu's status item (slot 4), colours stripped. */
    private List<String> statusLore(CraftPlayer alice) {
        chat(alice, "/ekit edit Tank");
        List<String> lore = new ArrayList<>();
        // Each call runs /ekit edit again, so the lore shows the current settings. Index 2 is the
        // line that holds the creation time.
        for (String line : alice.getOpenInventory().getTopInventory().getItem(4).getItemMeta().getLore()) lore.add(ChatColor.stripColor(line));
        return lore;
    }

    @Test
    void kitFileRoundTrip() {
        // The inventory is cleared first so the captured contents hold only the slots set here,
        // nulls included. Leggings stay null in the armour list, so an empty armour slot must also
        // come back as null.
        CraftPlayer alice = joinOp("Alice");
        alice.getInventory().clear();
        alice.getInventory().setItem(0, named(new ItemStack(Material.DIAMOND_SWORD), "§cBlade", "§7sharp", "§7old"));
        alice.getInventory().setItem(2, new ItemStack(Material.ARROW, 16));
        alice.getInventory().setItem(5, new ItemStack(Material.BOW, 1, (short) 40));
        List<ItemStack> armour = Arrays.asList(new ItemStack(Material.DIAMOND_HELMET),
                named(new ItemStack(Material.IRON_CHESTPLATE), "§bPlate", "§7heavy"), null, new ItemStack(Material.IRON_BOOTS));
        alice.getInventory().setHelmet(armour.get(0));
        alice.getInventory().setChestplate(armour.get(1));
        alice.getInventory().setBoots(armour.get(3));
        List<ItemStack> contents = new ArrayList<>(Arrays.asList(alice.getInventory().getContents()));
        chat(alice, "/ekit create Tank");
        chat(alice, "/ekit edit Tank");
        // Slot 49 of the edit menu is the cooldown item. After the click, the next chat line is
        // taken as the new value.
        click(alice, 49);
        chat(alice, "30"); // the cooldown, through the edit menu
        // The effects are set on the kit object directly. They reach the file only through the
        // save at stop. KitEffect ids 1 and 5 come back as SPEED and INCREASE_DAMAGE, as the
        // string assertion below shows.
        plugin().getKitManager().getKit("Tank").set(KitData.EFFECTS, new ArrayList<>(List.of(new KitEffect(1, false, 2, 30), new KitEffect(5, true, 1, 0))));

        restart(); // the stop saves the kit

        Kit kit = plugin().getKitManager().getKit("Tank");
        assertEquals(contents, kit.get(KitData.CONTENTS));
        assertEquals(armour, Arrays.asList(kit.get(KitData.HELMET), kit.get(KitData.CHESTPLATE), kit.get(KitData.LEGGINGS), kit.get(KitData.BOOTS)));
        assertEquals(30, (int) kit.get(KitData.COOLDOWN));
        assertEquals("SPEED false 2 30, INCREASE_DAMAGE true 1 0", kit.<List<KitEffect>>get(KitData.EFFECTS).stream()
                .map(e -> e.getType().getName() + " " + e.isPermanent() + " " + e.getAmplifier() + " " + e.getSeconds())
                .collect(Collectors.joining(", ")));
    }

    @Test
    void playerFileRoundTrip() {
        // Each step leaves one value to check after restart. The shop clicks (slot 12, then slot
        // 0) unlock the kit, the selector click sets its last-used time, and the 20 damage to Bob
        // is Alice's kill. Coins are set last, so the kill's coin reward cannot change the 777.
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        Kit kit = createKit(alice);
        chat(alice, "/shop");
        click(alice, 12);
        click(alice, 0);
        chat(alice, "/kitselector");
        click(alice, 0);
        server.damage(bob, 20, alice);
        chat(alice, "/kitpvp setcoins Alice 777");
        // The timestamp is captured before restart() so the stored value can be compared exactly,
        // not only for being present.
        long used = user(alice).<Map<Integer, Long>>get(UserData.KITS_LAST_USED).get(kit.getId());

        restart();

        User saved = plugin().getUserManager().getUser(alice.getUniqueId());
        assertEquals(777, (int) saved.get(UserData.COINS));
        assertEquals(1, (int) saved.get(UserData.KILLS));
        assertEquals(List.of(kit.getId()), saved.get(UserData.KITS_UNLOCKED));
        assertEquals(used, (long) saved.<Map<Integer, Long>>get(UserData.KITS_LAST_USED).get(kit.getId()));
    }

    @Test
    void levelUpKeepsRemainderSendsMessageAndRunsRewards() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        user(alice).set(UserData.EXPERIENCE, 70);

        // 70 + 18 = 88 experience. Level 1 takes 80, which leaves 88 - 80 = 8.
        server.damage(bob, 20, alice); // a kill gives 18 experience and 10 coins; level 1 needs 80

        assertEquals(1, (int) user(alice).get(UserData.LEVEL));
        assertEquals(8, (int) user(alice).get(UserData.EXPERIENCE));
        assertTrue(alice.getMessages().contains("Congratulations! you leveld up to level 1."), alice.getMessages().toString());
        // 250 is the first-join amount and 10 is the kill. The further 80 coins and the second kit
        // unlocker are what the level-up rewards must add.
        assertEquals(250 + 10 + 80, (int) user(alice).get(UserData.COINS));
        assertEquals(1 + 1, (int) user(alice).get(UserData.KIT_UNLOCKERS));
    }

    @Test
    void updateLeaderboardRanksHighestFirst() {
        CraftPlayer[] players = {joinOp("Alice"), join("Bob"), join("Carol")};
        server.tick(); // the boards' own timer runs once at start
        UserData[] data = {UserData.KILLS, UserData.ASSISTS, UserData.DEATHS, UserData._CACHE_KILLSTREAK,
                UserData.HIGHEST_KILLSTREAK, UserData.COINS, UserData.LEVEL};
        // Rows follow the data array and columns follow Alice, Bob, Carol. No row has a tie, so
        // each ranking is fixed. For example, kills 5, 9, 1 give Bob Alice Carol, and deaths 2, 0,
        // 7 give Carol Alice Bob, so deaths are ranked highest first too.
        int[][] values = {{5, 9, 1}, {1, 2, 3}, {2, 0, 7}, {4, 1, 2}, {6, 8, 7}, {100, 50, 900}, {3, 1, 2}};
        for (int d = 0; d < data.length; d++) for (int p = 0; p < 3; p++) user(players[p]).set(data[d], values[d][p]);

        chat(players[0], "/kitpvp updateleaderboard");

        assertEquals("[EasyKitpvp] Leaderboard forcefully reloaded and updated.", lastMessage(players[0]));
        String[] expected = {"Bob Alice Carol", "Carol Bob Alice", "Carol Alice Bob", "Alice Carol Bob",
                "Bob Carol Alice", "Carol Alice Bob", "Alice Carol Bob"};
        // expected is indexed by ordinal, so this assumes LeaderboardType lists exactly these
        // seven types in the same order as the data array. An eighth constant would run past the
        // array.
        for (LeaderboardType type : LeaderboardType.values()) {
            List<String> ranking = new ArrayList<>();
            for (int position = 1; position <= 3; position++) ranking.add(plugin().getLeaderboardManager().getPosition(type, position).getName());
            assertEquals(expected[type.ordinal()], String.join(" ", ranking), type.name());
        }
    }

    /** Starts the server again with the update address at a loopback server answering status and body. */
    private List<String> startWithUpdateAnswer(int status, String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the address is built.
        // The request list is copy-on-write because the handler runs on the HTTP server's own
        // threads.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> queries = new CopyOnWriteArrayList<>();
        http.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        String old = System.getProperty(UPDATER_URL);
        try {
            System.setProperty(UPDATER_URL, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            restart();
            server.awaitAsyncTasks(5000);
        } finally {
            if (old == null) System.clearProperty(UPDATER_URL);
            else System.setProperty(UPDATER_URL, old);
            http.stop(0);
        }
        // Exactly one request with this query must arrive. That ties one update check to one
        // start. The returned messages come from the new server that restart() created.
        assertEquals(List.of("resource=49813"), queries);
        return server.getConsoleSender().getMessages();
    }

    @Test
    void updateCheckBanner() throws IOException {
        server.awaitAsyncTasks(5000); // the first start asked 127.0.0.1:9, where nothing answers
        assertTrue(server.getConsoleSender().getMessages().contains(UP_TO_DATE));

        // A 200 answer with body 0.5 counts as a newer version. The up-to-date line must then be
        // absent from the same start's console.
        List<String> console = startWithUpdateAnswer(200, "0.5");
        assertTrue(console.contains("[EasyKitpvp] Update found, (version 0.5)"), console.toString());
        assertFalse(console.contains(UP_TO_DATE));
    }

    @Test
    void kitEditMenuShowsCreationInConfiguredZone() throws IOException {
        CraftPlayer alice = joinOp("Alice");
        setSettings("global.timezone-zone", "Asia/Tokyo");
        // The zone is set before the kit is created. The expected text is built from the kit's
        // stored CREATED millis, with the same pattern and zone the lore should use.
        Kit kit = createKit(alice);

        String created = DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy")
                .format(Instant.ofEpochMilli(kit.get(KitData.CREATED)).atZone(ZoneId.of("Asia/Tokyo")));
        assertEquals("Created: " + created, statusLore(alice).get(2));
    }

    // Faults in the rules these rest on

    @Test
    void creationTimeClockZoneAndDay() throws IOException {
        // Worked by hand: 20:30 GMT is 05:30 the next day in Tokyo (+9). With the 12-hour setting
        // it is 15:30, so 03:30 PM, in New York (-5). An unknown zone stays at 20:30, so 08:30 PM.
        // The 12-hour setting stays in settings.yml through the later zone changes.
        CraftPlayer alice = joinOp("Alice");
        createKit(alice).set(KitData.CREATED, 1608928200000L); // 25-12-2020 20:30 GMT
        setSettings("global.timezone-zone", "Asia/Tokyo");
        assertEquals("Created: 05:30 26-12-2020", statusLore(alice).get(2));
        setSettings("global.timezone-24hour-clock", false);
        setSettings("global.timezone-zone", "America/New_York");
        assertEquals("Created: 03:30 PM 25-12-2020", statusLore(alice).get(2));
        setSettings("global.timezone-zone", "Nowhere/Town"); // an unknown zone reads as GMT
        assertEquals("Created: 08:30 PM 25-12-2020", statusLore(alice).get(2));
    }

    @Test
    void cooldownWording() {
        CraftPlayer alice = joinOp("Alice");
        createKit(alice);
        chat(alice, "/ekit edit Tank");
        // 3665 = 3600 + 60 + 5. 180122 = 2 x 86400 + 2 x 3600 + 2 x 60 + 2. 61 checks the singular
        // forms, and 0 checks that zero still reads "0 seconds".
        String[][] cases = {{"0", "0 seconds"}, {"3600", "1 hour"}, {"3665", "1 hour, 1 minute and 5 seconds"},
                {"180122", "2 days, 2 hours, 2 minutes and 2 seconds"}, {"61", "1 minute and 1 second"}};
        for (String[] c : cases) {
            click(alice, 49);
            chat(alice, c[0]);
            assertEquals("Cooldown: " + c[1], ChatColor.stripColor(alice.getOpenInventory().getTopInventory().getItem(49).getItemMeta().getDisplayName()));
        }
    }

    @Test
    void updateAnswersThatAreNoNewVersion() throws IOException {
        // A body with surrounding spaces and a second line must still read as version 0.4, which
        // is not newer. A 503 must not report an update even though its body names 0.5.
        List<String> console = startWithUpdateAnswer(200, " 0.4 \r\nextra");
        assertTrue(console.contains(UP_TO_DATE), console.toString());
        console = startWithUpdateAnswer(503, "0.5");
        assertTrue(console.contains(UP_TO_DATE), console.toString());
        assertFalse(console.stream().anyMatch(line -> line.contains("Update found")));
    }
}
