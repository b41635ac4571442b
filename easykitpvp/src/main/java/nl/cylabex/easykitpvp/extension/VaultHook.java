/*
 * Wraps the Vault economy so coins can live in it instead of the plugin's own data. The
 * constructor takes the registered Economy provider if there is one. When one is found, it starts
 * a repeating task that compares each online player's balance with the last one seen and fires a
 * data change event when they differ. Balances are whole numbers on this side: reads truncate the
 * economy's double.
 */
package nl.cylabex.easykitpvp.extension;

import java.util.HashMap;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.api.events.EkpPlayerDataChangeEvent;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.About;
import nl.cylabex.easykitpvp.util.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook {

    private final EasyKitpvp plugin;
    private final Economy economy;
    private final boolean hooked;
    /**
     * Last balance seen per online player's UUID; updateBalanceList fills it and setBalance
     * overwrites it.
     */
    private final HashMap<UUID, Integer> balances;

    public VaultHook(EasyKitpvp plugin) {
        this.plugin = plugin;
        this.balances = new HashMap<>();
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp != null) {
            this.economy = rsp.getProvider();
            this.hooked = true;
        } else {
            this.economy = null;
            this.hooked = false;
        }

        if (hooked) {
            // The first run is 60 ticks after hooking.
            this.plugin.getServer().getScheduler().scheduleSyncRepeatingTask(EasyKitpvp.getInstance(), () -> Bukkit.getOnlinePlayers().forEach(this::updateBalanceList), 60, 0);

            About.vaultHooked = true;
            Logger.info("Successfully hooked into Vault.");

        } else {
            Logger.info("Something went wrong while hooking into Vault.");
        }
    }

    /**
     * Check if Vault can be hooked
     *
     * @return boolean whether vault is present
     */
    public static boolean canHook() {
        return Bukkit.getPluginManager().getPlugin("Vault") != null;
    }

    public Integer getBalance(Player player) {
        // The cast truncates, so 99.9 reads as 99.
        return (int) economy.getBalance(player);
    }

    public Integer getBalance(OfflinePlayer player) {
        return (int) economy.getBalance(player);
    }

    public void setBalance(Player player, int balance) {
        // Sets by withdrawing the whole current balance and then depositing the target: 250.5 set
        // to 100 goes to 0, then to 100.
        economy.withdrawPlayer(player, economy.getBalance(player));
        economy.depositPlayer(player, balance);
        // Stored as the last known balance, so the task reports only changes made elsewhere.
        this.balances.put(player.getUniqueId(), balance);
    }

    public void setBalance(OfflinePlayer player, int balance) {
        economy.withdrawPlayer(player, economy.getBalance(player));
        economy.depositPlayer(player, balance);
    }

    private void updateBalanceList(Player player) {
        // The first run for a player only records the balance. On a change, say 100 to 150, the
        // event carries both values and the entry is dropped, so the next run records 150 as the
        // new baseline.
        this.balances.putIfAbsent(player.getUniqueId(), getBalance(player));
        if (!getBalance(player).equals(this.balances.get(player.getUniqueId()))) {
            Bukkit.getPluginManager().callEvent(new EkpPlayerDataChangeEvent(player, UserData.COINS, this.balances.get(player.getUniqueId()), getBalance(player)));
            this.balances.remove(player.getUniqueId());
        }
    }

    public EasyKitpvp getPlugin() {
        return plugin;
    }

    public Economy getEconomy() {
        return economy;
    }

    public boolean isHooked() {
        return hooked;
    }
}
