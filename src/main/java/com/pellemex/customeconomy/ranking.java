/*
 * Builds a leaderboard from every player section stored under Players in data.db, so offline
 * accounts count too. getRanking turns each key into a UUID, loads that account through the
 * EconomyAccount cache, applies the figure the caller passes (balance, tokens or another) and
 * sorts the entries from highest to lowest.
 */
package com.pellemex.customeconomy;

import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.ToDoubleFunction;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * Ranks every account stored in data.db, offline players included, highest first.
 */
public class ranking extends YamlSectionConfig {

	protected ranking() {
		super("Players");
		// The file is read on each construction, so the keys match what was last saved.
		loadConfiguration(NO_DEFAULT, "data.db");
	}

	public List<BalanceEntry> getRanking(ToDoubleFunction<EconomyAccount> figure) {
		final List<BalanceEntry> entries = new ArrayList<>();

		for (final String key : getKeys()) {
			// Every key under Players must be a UUID. Any other key makes UUID.fromString throw,
			// which aborts the whole ranking.
			final UUID uuid = UUID.fromString(key);

			entries.add(new BalanceEntry(Bukkit.getOfflinePlayer(uuid), figure.applyAsDouble(EconomyAccount.getAccount(uuid))));
		}

		// The reversed comparator puts the largest figure first, so balances 50, 300 and 120 come
		// out as 300, 120, 50. List.sort is stable, so equal figures keep the order of their keys.
		entries.sort(Comparator.comparingDouble(BalanceEntry::getValue).reversed());
		return entries;
	}

	/**
	 * A fresh instance is built on each call, so every ranking rereads the file.
	 */
	public static ranking getInstance() {
		return new ranking();
	}

	/**
	 * One player and the figure the ranking compared.
	 */
	public static final class BalanceEntry {

		private final OfflinePlayer player;

		private final double value;

		private BalanceEntry(OfflinePlayer player, double value) {
			this.player = player;
			this.value = value;
		}

		public OfflinePlayer getPlayer() {
			return player;
		}

		public double getValue() {
			return value;
		}
	}
}
