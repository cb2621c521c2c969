package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for the Vault plug-in's Economy: only the members this plug-in calls.
 */
public interface Economy {

	double getBalance(OfflinePlayer player);

	EconomyResponse depositPlayer(OfflinePlayer player, double amount);

	/**
	 * Takes the amount; refused, the balance unchanged, when the balance is lower than the amount.
	 */
	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}
