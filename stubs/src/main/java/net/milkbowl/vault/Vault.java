// Stand-in for Vault (net.milkbowl.vault), which no registry serves: only the members the plug-in calls.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in named Vault. Vault itself only bridges to an economy plug-in; here it also is that
 * economy, kept in memory for as long as the server runs.
 */
public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new MemoryEconomy(), this, ServicePriority.Normal);
    }

    /**
     * Balances per player UUID, starting at 0.
     */
    static class MemoryEconomy implements Economy {

        private final Map<UUID, Double> balances = new HashMap<>();

        @Override
        public double getBalance(OfflinePlayer player) {
            return balances.getOrDefault(player.getUniqueId(), 0.0);
        }

        @Override
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            double balance = getBalance(player);
            // Refused and accepted calls give the same empty response, unlike Vault's, which
            // reports success or failure.
            if (amount < 0 || amount > balance) return new EconomyResponse();
            balances.put(player.getUniqueId(), balance - amount);
            return new EconomyResponse();
        }

        @Override
        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            double balance = getBalance(player);
            if (amount < 0) return new EconomyResponse();
            balances.put(player.getUniqueId(), balance + amount);
            return new EconomyResponse();
        }
    }
}
