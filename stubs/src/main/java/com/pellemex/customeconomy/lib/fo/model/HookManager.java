package com.pellemex.customeconomy.lib.fo.model;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import net.milkbowl.vault.economy.Economy;

/**
 * Stand-in for the framework's HookManager: the Vault economy calls this plug-in makes.
 */
public final class HookManager {

	public static boolean isVaultLoaded() {
		return Bukkit.getPluginManager().isPluginEnabled("Vault");
	}

	public static boolean isEconomyIntegrated() {
		return isVaultLoaded() && getEconomy() != null;
	}

	public static double getBalance(final Player player) {
		return isEconomyIntegrated() ? getEconomy().getBalance(player) : 0;
	}

	public static void deposit(final Player player, final double amount) {
		if (isEconomyIntegrated())
			getEconomy().depositPlayer(player, amount);
	}

	public static void withdraw(final Player player, final double amount) {
		if (isEconomyIntegrated())
			getEconomy().withdrawPlayer(player, amount);
	}

	private static Economy getEconomy() {
		return Bukkit.getServicesManager().load(Economy.class);
	}

	private HookManager() {
	}
}
