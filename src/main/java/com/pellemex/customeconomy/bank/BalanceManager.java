/*
 * Changes a player's balance through HookManager. addBalance and removeBalance read the current
 * balance and compute a target. setBalance turns that target into a single deposit or withdrawal
 * of the difference.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.model.HookManager;

import org.bukkit.entity.Player;

public final class BalanceManager {

	public static void addBalance(final Player player, final double amount) {
		final double newBalance = amount + getBalance(player);
		setBalance(player, newBalance);
	}

	public static void removeBalance(final Player player, final double amount) {
		final double newBalance = getBalance(player) - amount;
		setBalance(player, newBalance);
	}

	// Deposits or withdraws the difference so the player ends up with the new balance
	public static void setBalance(final Player player, final double newBalance) {
		final double difference = newBalance - HookManager.getBalance(player);

		// A zero difference falls into the else branch and withdraws 0. Example: balance 100 and
		// target 70 give difference -30, so 30 is withdrawn.
		if (difference > 0) {
			HookManager.deposit(player, difference);
		} else {
			HookManager.withdraw(player, Math.abs(difference));
		}
	}

	private static double getBalance(final Player player) {
		return HookManager.getBalance(player);
	}

	private BalanceManager() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
