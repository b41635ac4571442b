/*
 * Opens the plug-in's menus through commands and clicks through them as a player would. It then
 * checks titles, item names, user and kit data, messages and saved files. Kits are made with the
 * create command, which takes the admin's current inventory, and are then changed directly through
 * Kit.set before the menus read them. The helpers at the end read the open menu's top inventory:
 * name gives one slot's plain name, names lists them in slot order, and slotOf finds an item by
 * name, so clicks do not depend on fixed positions.
 */
package nl.cylabex.easykitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.extra.setting.Settings;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** The menu framework and the menus, clicked through as players do. */
class MenuTest extends ServerTest {

    @Test
    void selectKitEquipsAndRecords_cooldownAndFightingRefused() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        // Player inventory slot 38 is the chestplate slot, so the kit captures armour as well as
        // hotbar items.
        alice.getInventory().setItem(38, new ItemStack(Material.IRON_CHESTPLATE));
        Kit tank = createKit(alice, "Tank");
        tank.set(KitData.DEFAULTKIT, true);
        tank.set(KitData.COOLDOWN, 60);
        // Speed with a stored amplifier of 2, lasting 30 seconds.
        tank.set(KitData.EFFECTS, new ArrayList<>(List.of(new KitData.KitEffect(PotionEffectType.SPEED.getId(), false, 2, 30))));

        chat(alice, "/kitselector");
        assertEquals("Kit selector", title(alice));
        click(alice, slotOf(alice, "Tank"));
        // Selecting a kit closes the menu.
        assertNull(title(alice));
        assertEquals(Material.DIAMOND_SWORD, alice.getInventory().getItem(0).getType());
        assertEquals(Material.IRON_CHESTPLATE, alice.getInventory().getChestplate().getType());
        assertTrue(alice.hasPotionEffect(PotionEffectType.SPEED));
        // The kit stores 2 but the applied effect reports amplifier 1, so the stored value is one
        // above Bukkit's zero-based amplifier.
        assertEquals(1, alice.getActivePotionEffects().iterator().next().getAmplifier());
        assertTrue(plugin().getGameManager().isFighting(alice));
        // The selected kit is kept in the session cache, and the use counters and times are keyed
        // by the kit's id.
        assertEquals(tank, user(alice).get(UserData._CACHE_KIT_ARENA));
        assertEquals(1, ((HashMap<Integer, Integer>) user(alice).get(UserData.KITS_TIMES_USED)).get(tank.getId()));
        assertTrue(((HashMap<Integer, Long>) user(alice).get(UserData.KITS_FIRST_USED)).containsKey(tank.getId()));
        assertTrue(((HashMap<Integer, Long>) user(alice).get(UserData.KITS_LAST_USED)).containsKey(tank.getId()));

        chat(alice, "/kitselector");
        // While a kit is in use the selector does not open, and a message explains why.
        assertEquals(msg(Message.KIT_ALREADY_SELECTED), lastMessage(alice));
        assertNull(title(alice));

        // Bob's 100 damage kills Alice, which ends her fight.
        server.damage(alice, 100, bob);
        server.tick();
        assertFalse(plugin().getGameManager().isFighting(alice));
        chat(alice, "/kitselector");
        click(alice, slotOf(alice, "Tank"));
        // With a 60 second cooldown the message reports 59 seconds left. The refused selection
        // neither counts as a use nor puts Alice back in the arena.
        assertEquals(msg(Message.KIT_COOLDOWN).replace("%time%", "59 seconds"), lastMessage(alice));
        assertEquals(1, ((HashMap<Integer, Integer>) user(alice).get(UserData.KITS_TIMES_USED)).get(tank.getId()));
        assertFalse(plugin().getGameManager().isFighting(alice));
    }

    @Test
    void defaultKitNeedsNoPermissionAndPermissionKitNeedsOne() {
        CraftPlayer admin = joinOp("Admin");
        CraftPlayer bob = join("Bob");
        createKit(admin, "Free").set(KitData.DEFAULTKIT, true);
        Kit vip = createKit(admin, "Vip");
        vip.set(KitData.PERMSSIONS, true);
        // Having the kit unlocked is not enough while its permission flag is on.
        user(bob).set(UserData.KITS_UNLOCKED, new ArrayList<>(List.of(vip.getId())));

        chat(bob, "/kitselector");
        // Only the default kit shows until Bob has the permission kitpvp.kit.use followed by the
        // kit's id.
        assertEquals(List.of("Free"), names(bob));
        bob.addPermission("kitpvp.kit.use." + vip.getId());
        chat(bob, "/kitselector");
        assertEquals(2, names(bob).size());
    }

    @Test
    void previewFromSelectorAndEditMenuIsReadOnly() {
        CraftPlayer alice = joinOp("Alice");
        alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
        alice.getInventory().setItem(12, new ItemStack(Material.ARROW));
        alice.getInventory().setItem(39, new ItemStack(Material.GOLD_HELMET));
        createKit(alice, "Tank").set(KitData.DEFAULTKIT, true);
        List<InventoryClickEvent> clicks = new ArrayList<>();
        // A MONITOR listener records every click event, so the test can see whether the menu
        // cancelled it.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler(priority = EventPriority.MONITOR)
            public void on(InventoryClickEvent event) {
                clicks.add(event);
            }
        }, plugin());

        chat(alice, "/kitselector");
        // A right click previews the kit instead of selecting it, and the preview is open after a
        // tick.
        server.click(alice, slotOf(alice, "Tank"), ClickType.RIGHT);
        server.tick();
        assertEquals("Kit preview", title(alice));
        ItemStack[] top = alice.getOpenInventory().getTopInventory().getContents();
        // The preview lays the kit out like a player inventory: the helmet from slot 39 at 5,
        // hotbar slot 0 at 45, and main slot 12 at 21, which is 12 - 9 + 18.
        assertEquals(Material.GOLD_HELMET, top[5].getType());
        assertEquals(Material.DIAMOND_SWORD, top[45].getType());
        assertEquals(Material.ARROW, top[21].getType());
        assertNull(top[0]);
        // Previewing does not select the kit.
        assertFalse(plugin().getGameManager().isFighting(alice));
        click(alice, 45);
        // Clicking an item in the preview is cancelled, and the preview stays open.
        assertTrue(clicks.get(clicks.size() - 1).isCancelled());
        assertEquals("Kit preview", title(alice));

        chat(alice, "/ekit edit Tank");
        // In the edit menu, slot 12 opens the same preview, and slot 0 of that preview leads back
        // to the edit menu.
        click(alice, 12);
        assertEquals("Kit preview", title(alice));
        assertEquals(Material.DIAMOND_SWORD, alice.getOpenInventory().getTopInventory().getItem(45).getType());
        click(alice, 0);
        assertEquals("Kit edit", title(alice));
    }

    @Test
    void buyAndSellKits() {
        CraftPlayer admin = joinOp("Admin");
        CraftPlayer alice = join("Alice");
        Kit archer = createKit(admin, "Archer");
        archer.set(KitData.COSTPRICE, 100);
        archer.set(KitData.SELLPRICE, 40);
        Kit knight = createKit(admin, "Knight");
        knight.set(KitData.COSTPRICE, 1000);

        chat(alice, "/shop");
        // Slot 12 of the shop opens the buy menu and slot 14 the sell menu.
        click(alice, 12);
        assertEquals("Buy kits", title(alice));
        click(alice, slotOf(alice, "Knight"));
        // Knight costs 1000, more than Alice has.
        assertEquals(msg(Message.KIT_NOT_ENOUGH_COINS), lastMessage(alice));
        click(alice, slotOf(alice, "Archer"));
        // Buying Archer takes 100 from her 250 coins and adds its id to her unlocked kits.
        assertEquals(150, (int) user(alice).get(UserData.COINS));
        assertEquals(List.of(archer.getId()), user(alice).get(UserData.KITS_UNLOCKED));
        // Bought kits leave the buy list.
        assertEquals(List.of("Knight", "<- back"), names(alice));

        chat(alice, "/shop");
        click(alice, 14);
        assertEquals("Sell kits", title(alice));
        click(alice, slotOf(alice, "Archer"));
        // Selling pays the sell price of 40, so 150 + 40 = 190, and the kit is no longer unlocked
        // or listed.
        assertEquals(190, (int) user(alice).get(UserData.COINS));
        assertEquals(List.of(), user(alice).get(UserData.KITS_UNLOCKED));
        assertEquals(List.of("<- back"), names(alice));
    }

    @Test
    void profileShowsNumbersAndBountyListShowsBounties() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = joinOp("Bob");
        user(alice).set(UserData.KILLS, 7);
        user(alice).set(UserData.DEATHS, 2);
        user(alice).set(UserData.HIGHEST_KILLSTREAK, 4);

        chat(bob, "/bounty add Alice 50");
        chat(alice, "/profile");
        List<String> profile = names(alice);
        // The KD ratio is kills over deaths, 7 / 2 = 3.5. Alice still has 250 coins because Bob
        // paid the bounty, and she has the one kit unlocker every player starts with.
        for (String line : new String[]{"Alice", "Kills: 7", "Deaths: 2", "KD ratio: 3.5", "Best killstreak: 4",
                "Bounty: 50", "Coins: 250", "Kit unlockers: 1", "Experience: 0"}) {
            assertTrue(profile.contains(line), line + " in " + profile);
        }

        chat(bob, "/bounty list");
        assertEquals("Bounties", title(bob));
        // The bounty list shows each bounty with its amount.
        assertEquals(List.of("Alice: 50 coins"), names(bob));
    }

    @Test
    void kitUnlockerRollsToPrizeUnlocksOrPaysAndClosesLater() {
        CraftPlayer admin = joinOp("Admin");
        CraftPlayer alice = join("Alice");
        CraftPlayer bob = join("Bob");
        // Coloured names: the roll stops on the prize all the same.
        Kit red = createKit(admin, "&cRed");
        // Bob already owns both kits, so whatever he rolls pays out instead of unlocking.
        Kit blue = createKit(admin, "&9Blue");
        red.set(KitData.SELLPRICE, 40);
        blue.set(KitData.SELLPRICE, 40);
        user(bob).set(UserData.KITS_UNLOCKED, new ArrayList<>(List.of(red.getId(), blue.getId())));

        // The start time lets the test check that the roll took real time.
        long start = System.currentTimeMillis();
        for (CraftPlayer player : new CraftPlayer[]{alice, bob}) {
            chat(player, "/kitunlocker");
            assertEquals("Open kit unlocker", title(player));
            server.click(player, 11);
            // Opening spends the player's only unlocker.
            assertEquals(0, (int) user(player).get(UserData.KIT_UNLOCKERS));
        }
        // Closing the rolling menu does not stop it: it is open again after the next tick.
        alice.closeInventory();
        server.tick();
        assertEquals("Unlock kit", title(alice));

        // At least 40 steps of 100 ms before the roll may stop.
        String won = msg(Message.KITUNLOCKER_WON).split("%kit%")[0];
        // Ticks until Alice's last message begins with the won text, giving up after 200 ticks.
        for (int tick = 0; tick < 200 && !lastMessage(alice).startsWith(won); tick++) server.tick();
        // The elapsed wall-clock time must be at least 40 × 100 ms = 4000 ms.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        // The kit's name is cut from the message between the won prefix and the trailing " kit.".
        Kit prize = plugin().getKitManager().getKit(lastMessage(alice).substring(won.length()).replace(" kit.", ""));
        String plain = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', prize.get(KitData.NAME)));
        // Slot 22 shows the prize with its colour codes translated and then stripped, so it
        // matches the plain name.
        assertEquals(plain, name(alice, 22));
        assertEquals(List.of(prize.getId()), user(alice).get(UserData.KITS_UNLOCKED));

        // The menu stays open 59 ticks after the win and closes on the 60th.
        server.runTicks(59);
        assertEquals("Unlock kit", title(alice));
        server.tick();
        assertNull(title(alice));
        // Bob, who owns every kit, gets the sell price of 40 instead: 250 + 40 = 290, and he keeps
        // 2 kits.
        assertEquals(msg(Message.KITUNLOCKER_ALREADY_UNLOCKED).replace("%coins%", "40"), lastMessage(bob));
        assertEquals(290, (int) user(bob).get(UserData.COINS));
        assertEquals(2, ((List<?>) user(bob).get(UserData.KITS_UNLOCKED)).size());

        // The won kit, sold once, is no longer unlocked.
        chat(alice, "/shop");
        click(alice, 14);
        // The won kit is found in the sell menu by its plain name.
        click(alice, slotOf(alice, plain));
        assertEquals(List.of(), user(alice).get(UserData.KITS_UNLOCKED));
    }

    @Test
    void kitUnlockerRefusedWhenDisabledFightingOrWithoutUnlockers() {
        CraftPlayer admin = joinOp("Admin");
        CraftPlayer alice = join("Alice");
        createKit(admin, "Free").set(KitData.DEFAULTKIT, true);

        // The setting is changed in memory and turned back on right after the refusal.
        Settings.setSetting(Setting.GLOBAL_USE_KIT_UNLOCKER, false);
        chat(alice, "/kitunlocker");
        click(alice, 11);
        assertEquals(msg(Message.KITUNLOCKER_DISABLED), lastMessage(alice));
        Settings.setSetting(Setting.GLOBAL_USE_KIT_UNLOCKER, true);

        chat(alice, "/kitselector");
        // Selecting the free kit puts Alice in the arena, where the unlocker cannot be opened and
        // her unlocker stays unspent.
        click(alice, 0);
        chat(alice, "/kitunlocker");
        click(alice, 11);
        assertEquals(msg(Message.KITUNLOCKER_CANT_OPEN), lastMessage(alice));
        assertEquals(1, (int) user(alice).get(UserData.KIT_UNLOCKERS));

        chat(admin, "/kitpvp setkitunlockers Alice 0");
        // With no unlockers left the click is refused, but the menu stays open.
        click(alice, 11);
        assertEquals(msg(Message.KITUNLOCKER_NO_UNLOCKERS), lastMessage(alice));
        assertEquals("Open kit unlocker", title(alice));
    }

    @Test
    void editMenuSetsValuesFromChatAndAnswersBadOnes() {
        CraftPlayer alice = joinOp("Alice");
        createKit(alice, "Other");
        Kit kit = createKit(alice, "Tank");
        chat(alice, "/ekit edit Tank");

        Object[][] edits = {
                // slot, prompt, bad value, its answer, good value
                {10, Message.KIT_EDIT_COST, "ten", Message.NOT_A_INTEGER, "120"},
                {28, Message.KIT_EDIT_SELL, "-1", Message.INTEGER_TO_LOW, "30"},
                {14, Message.KIT_EDIT_ICON, "nothing", Message.ITEM_NO_BLOCK_NO_ITEM, "bow"},
                {14, Message.KIT_EDIT_ICON, "air", Message.ITEM_CANT_BE_AIR, "bow"},
                {47, Message.KIT_EDIT_NAME, "other", Message.KIT_ALREADY_EXIST, "Sni per"},
                {49, Message.KIT_EDIT_COOLDIWN, "soon", Message.NOT_A_INTEGER, "90"},
                {34, Message.KIT_EDIT_DESCRIPTION, null, null, "Long range"},
        };
        for (Object[] edit : edits) {
            // Rows with a bad value first check that it is refused and the edit menu reopens; the
            // description row has no bad value.
            if (edit[2] != null) {
                click(alice, (int) edit[0]);
                assertEquals(msg((Message) edit[1]), lastMessage(alice));
                // The menu is closed while the value is typed in chat.
                assertNull(title(alice));
                chat(alice, (String) edit[2]);
                assertEquals(msg((Message) edit[3]), lastMessage(alice));
                assertEquals("Kit edit", title(alice));
            }
            click(alice, (int) edit[0]);
            assertEquals(msg((Message) edit[1]), lastMessage(alice));
            chat(alice, (String) edit[4]);
            assertEquals("Kit edit", title(alice));
        }
        // The confirmation of the last edit names the kit by its new name.
        assertEquals(msg(Message.KIT_EDITED).replace("%kit%", "Sniper"), lastMessage(alice));
        assertEquals(120, (int) kit.get(KitData.COSTPRICE));
        assertEquals(30, (int) kit.get(KitData.SELLPRICE));
        assertEquals(Material.BOW, kit.get(KitData.ICON));
        // "Sni per" is stored as "Sniper". "other" was refused because "Other" exists, so names
        // are compared without regard to case.
        assertEquals("Sniper", kit.get(KitData.NAME));
        assertEquals(90, (int) kit.get(KitData.COOLDOWN));
        assertEquals("Long range", kit.get(KitData.DESCRIPTION));
        // 90 seconds are shown as 1 minute and 30 seconds.
        assertEquals("Cooldown: 1 minute and 30 seconds", name(alice, 49));
    }

    @Test
    void editMenuTogglesExcludeEachOtherAndChangeItemsSaves() throws Exception {
        CraftPlayer alice = joinOp("Alice");
        Kit kit = createKit(alice, "Tank");
        chat(alice, "/ekit edit Tank");

        // Slot 30 toggles the permission flag and slot 32 the default-kit flag. Either is refused
        // while the other is on.
        click(alice, 30);
        assertTrue(kit.<Boolean>get(KitData.PERMSSIONS));
        click(alice, 32);
        assertEquals(msg(Message.KIT_EDIT_DEFAULTKIT_DISABLE_PERMISSIONS), lastMessage(alice));
        assertFalse(kit.<Boolean>get(KitData.DEFAULTKIT));
        click(alice, 30);
        click(alice, 32);
        assertTrue(kit.<Boolean>get(KitData.DEFAULTKIT));
        click(alice, 30);
        assertEquals(msg(Message.KIT_EDIT_PERMISSIONS_DISABLE_DEFAULTKIT).replace("%kit%", "Tank"), lastMessage(alice));
        assertFalse(kit.<Boolean>get(KitData.PERMSSIONS));

        File file = new File(folder, "plugins/EasyKitpvp/kits/" + kit.getId() + ".json");
        // The saved kit file has no bow yet.
        assertFalse(Files.readString(file.toPath()).contains("BOW"));
        alice.getInventory().setItem(3, new ItemStack(Material.BOW));
        // Slot 51 takes the admin's current inventory into the kit and saves the file.
        click(alice, 51);
        // Inventory slot 3 maps to index 3 of the kit contents.
        assertEquals(Material.BOW, ((List<ItemStack>) kit.get(KitData.CONTENTS)).get(3).getType());
        assertTrue(Files.readString(file.toPath()).contains("BOW"));
    }

    @Test
    void effectFlowAddsEffectAndClickRemovesIt() {
        CraftPlayer alice = joinOp("Alice");
        Kit kit = createKit(alice, "Tank");
        chat(alice, "/ekit edit Tank");

        // Slot 16 opens the effects list, and 53 opens the list of effect types.
        click(alice, 16);
        assertEquals("Kit effects", title(alice));
        click(alice, 53);
        click(alice, slotOf(alice, "Swiftness"));
        assertEquals("Choose a effect duration", title(alice));
        click(alice, 40);
        // Confirming with no duration chosen is refused.
        assertEquals(msg(Message.KIT_EFFECT_TIME_TO_SHORT), lastMessage(alice));
        // One click on 26 gives 30 seconds, as the stored effect shows, and 40 confirms.
        click(alice, 26);
        click(alice, 40);
        assertEquals("Choose a effect amplifier", title(alice));
        click(alice, 40);
        // The amplifier must be chosen as well; one click on 21 gives 2.
        assertEquals(msg(Message.KIT_EFFECT_NO_AMPLIFIER), lastMessage(alice));
        click(alice, 21);
        click(alice, 40);

        assertEquals("Kit effects", title(alice));
        List<KitData.KitEffect> effects = kit.get(KitData.EFFECTS);
        assertEquals(1, effects.size());
        assertEquals(PotionEffectType.SPEED, effects.get(0).getType());
        assertEquals(30, effects.get(0).getSeconds());
        assertEquals(2, effects.get(0).getAmplifier());
        // The new effect appears at slot 0 of the effects menu.
        assertEquals("Swiftness", name(alice, 0));

        // Clicking an effect removes it, and slot 22 then shows the empty note.
        click(alice, 0);
        assertTrue(((List<?>) kit.get(KitData.EFFECTS)).isEmpty());
        assertEquals("No effects added", name(alice, 22));
    }

    private Kit createKit(CraftPlayer admin, String name) {
        // The create command uses the admin's inventory, and the kit is then looked up by the same
        // name.
        chat(admin, "/ekit create " + name);
        return plugin().getKitManager().getKit(name);
    }

    private static String msg(Message message) {
        // Colour codes are removed before the text is compared with a player's last message.
        return ChatColor.stripColor(message.getMessage());
    }

    private static String name(CraftPlayer player, int slot) {
        ItemStack item = player.getOpenInventory().getTopInventory().getItem(slot);
        // Empty and air slots give null, so callers can skip them.
        return item == null || item.getType() == Material.AIR ? null : ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }

    /** The names of the open menu's items, slot by slot. */
    private static List<String> names(CraftPlayer player) {
        List<String> names = new ArrayList<>();
        for (int slot = 0; slot < player.getOpenInventory().getTopInventory().getSize(); slot++) {
            // Null names are skipped, so blank slots never appear in the list.
            if (name(player, slot) != null) names.add(name(player, slot));
        }
        return names;
    }

    private static int slotOf(CraftPlayer player, String name) {
        for (int slot = 0; slot < player.getOpenInventory().getTopInventory().getSize(); slot++) {
            if (name.equals(name(player, slot))) return slot;
        }
        // A missing item fails the test and shows the names that the menu does hold.
        throw new AssertionError(name + " not in " + names(player));
    }
}
