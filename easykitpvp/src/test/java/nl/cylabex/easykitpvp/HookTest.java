/*
 * Runs the plug-in on a test server and checks what other plug-ins read from it: PlaceholderAPI
 * placeholders for a player's kills, level name and leaderboard position, HolographicDisplays
 * placeholders for the top entries, and Vault balances that stay in step with the plug-in's coin
 * data. Positions are read only after the leaderboard update command has run.
 */
package nl.cylabex.easykitpvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;
import nl.cylabex.easykitpvp.data.user.UserData;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** The PlaceholderAPI, HolographicDisplays and Vault hooks. */
class HookTest extends ServerTest {

    @Test
    void placeholderApiResolvesKillsLevelNameAndPosition() {
        CraftPlayer alice = joinOp("Alice");
        CraftPlayer bob = join("Bob");
        user(alice).set(UserData.KILLS, 3);
        user(bob).set(UserData.KILLS, 8);
        user(alice).set(UserData.LEVEL, 5);
        chat(alice, "/kitpvp updateleaderboard");
        String text = PlaceholderAPI.setPlaceholders(alice, "%ekp_kills% %ekp_level_name% %ekp_kills_pos%");
        // Alice has 3 kills, level 5 is named Gold I, and she is second because Bob has 8 kills.
        assertEquals("3 Gold I 2", ChatColor.stripColor(text));
        assertEquals("1", PlaceholderAPI.setPlaceholders(bob, "%ekp_kills_pos%"));
    }

    @Test
    void hologramPlaceholdersShowTopPlayerOrNoneAndZero() {
        String line = "%ekp_kills_name_1%: %ekp_kills_value_1%";
        // Before any leaderboard update, position 1 reads None with a value of 0.
        assertEquals("None: 0", HologramsAPI.replacePlaceholders(line));
        CraftPlayer alice = joinOp("Alice");
        join("Bob");
        user(alice).set(UserData.KILLS, 4);
        chat(alice, "/kitpvp updateleaderboard");
        assertEquals("Alice: 4", HologramsAPI.replacePlaceholders(line));
        assertEquals("Bob 0", HologramsAPI.replacePlaceholders("%ekp_kills_name_2% %ekp_kills_value_2%"));
    }

    @Test
    void vaultEconomyHoldsTheCoins() throws Exception {
        File settings = new File(folder, "plugins/EasyKitpvp/settings.yml");
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(settings);
        yaml.set("settings.global.use-vault-economy", true);
        yaml.save(settings);
        // The restart makes the plug-in read the changed settings file, so the Vault hook exists
        // afterwards.
        restart();
        assertNotNull(plugin().getVaultHook());
        Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();

        CraftPlayer alice = join("Alice");
        for (int tick = 0; tick < 61; tick++) server.tick(); // past the balance task's first run
        server.dispatchCommand(server.getConsoleSender(), "kitpvp addcoins Alice 50");
        assertEquals(50, economy.getBalance(alice));
        server.tick();
        // The session coin cache catches up only after a further tick.
        assertEquals(50, (int) user(alice).get(UserData._CACHE_SESSION_COINS));
        economy.depositPlayer(alice, 1000);
        // A deposit made through Vault shows in the coins data at once: 50 + 1000 = 1050.
        assertEquals(1050, (int) user(alice).get(UserData.COINS));
        server.tick();
        assertEquals(1050, (int) user(alice).get(UserData._CACHE_SESSION_COINS));
    }
}
