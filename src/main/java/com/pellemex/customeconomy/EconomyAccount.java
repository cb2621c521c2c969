package com.pellemex.customeconomy;

import com.pellemex.customeconomy.bank.BalanceManager;
import com.pellemex.customeconomy.bank.EconomySettings;
import com.pellemex.customeconomy.lib.fo.model.HookManager;
import com.pellemex.customeconomy.lib.fo.remain.CompColor;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpiringMap;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * One player's balance and tokens, stored in data.db under Players.UUID. A new account starts
 * with the starting balance and tokens of EconomySettings. With the VAULT economy type the
 * balance of an online player goes through Vault; tokens always stay here.
 */
public class EconomyAccount extends YamlSectionConfig {

	private final UUID uuid;

	private double balance;

	private double tokens;

	private CompColor profileIcon;

	private String skullHash;

	protected EconomyAccount(UUID uuid) {
		super("Players." + uuid);
		this.uuid = uuid;
		loadConfiguration(NO_DEFAULT, "data.db");
	}

	@Override
	protected void onLoadFinish() {
		final EconomySettings settings = EconomySettings.getInstance();

		balance = getOrSetDefault("Balance", settings.getStartingBalance());
		tokens = getOrSetDefault("Tokens", settings.getStartingTokens());
		profileIcon = get("Profile_Icon", CompColor.class, CompColor.GREEN);
		skullHash = getString("Skull_Hash");
	}

	/**
	 * The online player through whom Vault is asked, or null when Vault is not used or the
	 * player is offline.
	 */
	private Player getVaultPlayer() {
		return EconomyType.getCurrent() == EconomyType.VAULT ? Bukkit.getPlayer(uuid) : null;
	}

	public double getBalance() {
		final Player player = getVaultPlayer();

		return player != null ? HookManager.getBalance(player) : balance;
	}

	/**
	 * The balance the rankings compare; for an offline player, the one stored here.
	 */
	public double getRankingBalance() {
		return getBalance();
	}

	public void setBalance(double balance) {
		final Player player = getVaultPlayer();

		if (player != null) {
			BalanceManager.setBalance(player, balance);
			return;
		}

		this.balance = balance;
		save("Balance", balance);
	}

	public void addBalance(double amount) {
		final Player player = getVaultPlayer();

		if (player != null)
			BalanceManager.addBalance(player, amount);
		else
			setBalance(balance + amount);
	}

	public void subBalance(double amount) {
		final Player player = getVaultPlayer();

		if (player != null)
			BalanceManager.removeBalance(player, amount);
		else
			setBalance(balance - amount);
	}

	public double getTokens() {
		return tokens;
	}

	public void setTokens(double tokens) {
		this.tokens = tokens;
		save("Tokens", tokens);
	}

	public void addTokens(double amount) {
		setTokens(tokens + amount);
	}

	public void subTokens(double amount) {
		setTokens(tokens - amount);
	}

	public CompColor getProfileIcon() {
		return profileIcon;
	}

	/**
	 * The texture of the player's head in menus; null draws a plain skull.
	 */
	public String getSkullHash() {
		return skullHash;
	}

	/**
	 * Cached for 30 minutes like the other data.db sections; a miss loads the account again.
	 */
	private final static ExpiringMap<UUID, EconomyAccount> accounts =
			ExpiringMap.builder()
					.expiration(30, TimeUnit.MINUTES)
					.build();

	public static EconomyAccount getAccount(Player player) {
		return getAccount(player.getUniqueId());
	}

	public static EconomyAccount getAccount(UUID uuid) {
		EconomyAccount account = accounts.get(uuid);
		if (account == null) {
			account = new EconomyAccount(uuid);
			accounts.put(uuid, account);
		}
		return account;
	}
}
