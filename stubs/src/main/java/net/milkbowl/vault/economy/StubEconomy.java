package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

/**
 * Stand-in for an economy plug-in behind Vault: one balance per player UUID, in memory, starting at 0.
 */
public class StubEconomy implements Economy {

	private final Map<UUID, Double> balances = new HashMap<>();

	@Override
	public double getBalance(final OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0D);
	}

	@Override
	public EconomyResponse depositPlayer(final OfflinePlayer player, final double amount) {
		final double balance = getBalance(player);

		if (amount < 0)
			return new EconomyResponse(0, balance, ResponseType.FAILURE, "Cannot deposit negative funds");

		balances.put(player.getUniqueId(), balance + amount);
		return new EconomyResponse(amount, balance + amount, ResponseType.SUCCESS, null);
	}

	@Override
	public EconomyResponse withdrawPlayer(final OfflinePlayer player, final double amount) {
		final double balance = getBalance(player);

		if (amount < 0)
			return new EconomyResponse(0, balance, ResponseType.FAILURE, "Cannot withdraw negative funds");

		if (balance < amount)
			return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");

		balances.put(player.getUniqueId(), balance - amount);
		return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
	}
}
