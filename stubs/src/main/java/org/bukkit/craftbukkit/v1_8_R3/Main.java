// Stand-in for the Minecraft server: the console runner, reading console lines from standard input.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftObjective;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * Starts a server in the folder args[0] (default "run"), then runs one console line at a time
 * from standard input, with one tick after each, until "stop" or the end of input.
 */
public final class Main {

    private final CraftServer server;

    private Main(CraftServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        CraftServer server = CraftServer.start(new File(args.length > 0 ? args[0] : "run"));
        server.awaitAsyncTasks(5000);
        Main main = new Main(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // A tab line keeps its trailing space: "/ekit edit " completes the next argument.
            if (!line.startsWith("tab ")) line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("stop")) break;
            try {
                main.run(line);
            } catch (IndexOutOfBoundsException | IllegalArgumentException ex) {
                System.out.println("Bad console line: " + line + " (" + ex + ")");
            }
            server.tick();
        }
        server.stop();
    }

    private void run(String line) {
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
            return;
        }
        String[] parts = line.split(" +");
        String command = parts[0];
        if (command.equals("join")) {
            server.join(parts[1], parts.length > 2 && parts[2].equals("op"));
            return;
        } else if (command.equals("holo")) {
            System.out.println(ChatColor.stripColor(HologramsAPI.replacePlaceholders(rest(line, 1))));
            return;
        } else if (command.equals("block")) {
            server.getWorld().getBlockAt(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])).setType(material(parts[4]));
            return;
        } else if (command.equals("wait")) {
            server.runTicks(Integer.parseInt(parts[1]));
            return;
        } else if (command.equals("chatformat")) {
            server.setChatFormat(rest(line, 1));
            return;
        } else if (command.equals("eco")) {
            eco(parts);
            return;
        }
        if (parts.length < 2 || !List.of("quit", "perm", "chat", "tab", "give", "hold", "use", "click", "close", "drop", "place",
                "break", "damage", "food", "move", "show", "papi").contains(command)) {
            System.out.println("Unknown console line: " + line);
            return;
        }
        CraftPlayer player = (CraftPlayer) server.getPlayerExact(parts[1]);
        if (player == null) {
            System.out.println("Unknown player: " + parts[1]);
            return;
        }
        switch (command) {
            case "quit":
                server.quit(player);
                break;
            case "perm":
                player.addPermission(parts[2]);
                break;
            case "chat":
                server.chat(player, rest(line, 2));
                break;
            case "tab":
                System.out.println("Tab completions: " + server.tabComplete(player, rest(line, 2)));
                break;
            case "give":
                give(player, parts);
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(parts[2]));
                break;
            case "use":
                server.use(player);
                break;
            case "click":
                server.click(player, Integer.parseInt(parts[2]), parts.length > 3 && parts[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT);
                break;
            case "close":
                player.closeInventory();
                break;
            case "drop":
                server.drop(player);
                break;
            case "place":
                server.place(player);
                break;
            case "break":
                server.breakBlock(player);
                break;
            case "damage":
                double amount = Double.parseDouble(parts[2]);
                if (parts.length > 4 && parts[3].equals("by")) {
                    Player damager = server.getPlayerExact(parts[4]);
                    if (damager == null) {
                        System.out.println("Unknown player: " + parts[4]);
                    } else {
                        server.damage(player, amount, damager);
                    }
                } else {
                    server.damage(player, amount, parts.length > 3 ? DamageCause.valueOf(parts[3].toUpperCase()) : DamageCause.CUSTOM);
                }
                break;
            case "food":
                server.food(player, Integer.parseInt(parts[2]));
                break;
            case "move":
                server.move(player, Double.parseDouble(parts[2]), Double.parseDouble(parts[3]), Double.parseDouble(parts[4]));
                break;
            case "show":
                show(player);
                break;
            default:
                System.out.println(ChatColor.stripColor(PlaceholderAPI.setPlaceholders(player, rest(line, 2))));
                break;
        }
    }

    /** The line after its first n words. */
    private static String rest(String line, int words) {
        String[] split = line.split(" +", words + 1);
        return split.length > words ? split[words] : "";
    }

    /** MATERIAL or MATERIAL:DATA is read as the material; see {@link #give}. */
    private static Material material(String name) {
        Material material = Material.matchMaterial(name.split(":")[0]);
        if (material == null) throw new IllegalArgumentException("unknown material " + name);
        return material;
    }

    /** give NAME MATERIAL[:DATA] [AMOUNT] [SLOT]: into that slot (36-39 armour), else wherever it fits. */
    private void give(CraftPlayer player, String[] parts) {
        String[] type = parts[2].split(":");
        ItemStack item = new ItemStack(material(type[0]), parts.length > 3 ? Integer.parseInt(parts[3]) : 1,
                type.length > 1 ? Short.parseShort(type[1]) : 0);
        if (parts.length > 4) {
            player.getInventory().setItem(Integer.parseInt(parts[4]), item);
        } else {
            Map<Integer, ItemStack> leftover = player.getInventory().addItem(item);
            if (!leftover.isEmpty()) System.out.println(player.getName() + "'s inventory is full");
        }
    }

    /** eco NAME [AMOUNT]: sets the balance when an amount is given, then prints it. */
    private void eco(String[] parts) {
        Economy economy = server.getServicesManager().load(Economy.class);
        if (economy == null) {
            System.out.println("No economy is registered");
            return;
        }
        OfflinePlayer player = server.getOfflinePlayer(parts[1]);
        if (parts.length > 2) {
            double target = Double.parseDouble(parts[2]);
            double balance = economy.getBalance(player);
            if (target > balance) {
                economy.depositPlayer(player, target - balance);
            } else if (target < balance) {
                economy.withdrawPlayer(player, balance - target);
            }
        }
        System.out.println("Balance of " + parts[1] + ": " + economy.getBalance(player));
    }

    private void show(CraftPlayer player) {
        String name = player.getName();
        InventoryView view = player.getOpenInventory();
        if (((CraftInventoryView) view).isCrafting()) {
            System.out.println(name + " open inventory: none");
        } else {
            Inventory top = view.getTopInventory();
            System.out.println(name + " open inventory \"" + ChatColor.stripColor(top.getTitle()) + "\" (" + top.getSize() + " slots):");
            printSlots(top, top.getSize());
        }
        System.out.println(name + " inventory (held slot " + player.getInventory().getHeldItemSlot() + "):");
        printSlots(player.getInventory(), 40);
        System.out.println(name + " health " + player.getHealth() + "/" + player.getMaxHealth() + ", food " + player.getFoodLevel()
                + ", level " + player.getLevel() + ", exp " + player.getExp());
        Location location = player.getLocation();
        System.out.println(name + " location " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " "
                + location.getZ() + ", velocity " + player.getVelocity());
        List<String> effects = new ArrayList<>();
        for (PotionEffect effect : player.getActivePotionEffects()) {
            effects.add(effect.getType().getName() + " " + effect.getAmplifier() + " (" + effect.getDuration() + " ticks)");
        }
        System.out.println(name + " effects: " + (effects.isEmpty() ? "none" : String.join(", ", effects)));
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            System.out.println(name + " sidebar: none");
            return;
        }
        System.out.println(name + " sidebar \"" + ChatColor.stripColor(sidebar.getDisplayName()) + "\":");
        List<Map.Entry<String, Integer>> lines = new ArrayList<>(((CraftObjective) sidebar).getScores().entrySet());
        lines.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> entry : lines) {
            System.out.println("  " + entry.getValue() + ": " + ChatColor.stripColor(entry.getKey()));
        }
    }

    private static void printSlots(Inventory inventory, int slots) {
        for (int slot = 0; slot < slots; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) System.out.println("  " + slot + ": " + describe(item));
        }
    }

    /** MATERIAL[:DATA] xAMOUNT "name" [lore, ...] (enchanted), colour codes removed. */
    private static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType().name());
        if (item.getDurability() != 0) text.append(':').append(item.getDurability());
        text.append(" x").append(item.getAmount());
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) text.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
            if (meta.hasLore()) {
                List<String> lore = new ArrayList<>();
                for (String loreLine : meta.getLore()) lore.add(ChatColor.stripColor(loreLine));
                text.append(" [").append(String.join(", ", lore)).append(']');
            }
            if (meta.hasEnchants()) text.append(" (enchanted)");
        }
        return text.toString();
    }
}
