// Stand-in for Vault (net.milkbowl.vault), which no registry serves: only the members the plug-in calls.
package net.milkbowl.vault.economy;

/**
 * The outcome of a withdrawal or deposit; the plug-in reads nothing from it.
 */
public class EconomyResponse {
}
