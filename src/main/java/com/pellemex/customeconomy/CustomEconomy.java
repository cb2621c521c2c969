/*
 * Starts the plug-in when the server enables it. The framework base class calls onPluginStart,
 * which registers the /customeconomy group, every standalone command and the bank note listener.
 * The framework reads getSettings to learn which static YAML classes to fill from their files, so
 * the commands registered here can read settings and messages when they run.
 */
package com.pellemex.customeconomy;

import com.pellemex.customeconomy.bank.AdminCommand2;
import com.pellemex.customeconomy.bank.BalanceCommand2;
import com.pellemex.customeconomy.bank.BalanceTopCommand2;
import com.pellemex.customeconomy.bank.BankNoteListener;
import com.pellemex.customeconomy.bank.BuyCommand2;
import com.pellemex.customeconomy.bank.EcoCommand;
import com.pellemex.customeconomy.bank.EconomyCommandGroup;
import com.pellemex.customeconomy.bank.EconomyLocalization;
import com.pellemex.customeconomy.bank.EconomySettings2;
import com.pellemex.customeconomy.bank.ExCommand;
import com.pellemex.customeconomy.bank.ExchangeMenuCommand2;
import com.pellemex.customeconomy.bank.PayCommand2;
import com.pellemex.customeconomy.bank.SellAllCommand;
import com.pellemex.customeconomy.bank.SellCommand;
import com.pellemex.customeconomy.bank.SellListCommand;
import com.pellemex.customeconomy.bank.TokenBalanceCommand;
import com.pellemex.customeconomy.bank.TokenPayCommand;
import com.pellemex.customeconomy.bank.TokenTopCommand;
import com.pellemex.customeconomy.bank.WithdrawCommand;
import com.pellemex.customeconomy.lib.fo.plugin.SimplePlugin;
import com.pellemex.customeconomy.lib.fo.settings.YamlStaticConfig;

import java.util.Arrays;
import java.util.List;

/**
 * The plug-in: loads the settings and localization, registers /customeconomy with its
 * subcommands, the standalone commands and the bank note listener.
 */
public final class CustomEconomy extends SimplePlugin {

	@Override
	protected void onPluginStart() {
		// The group owns the /customeconomy label and its subcommands. The tests show that its
		// aliases, such as tpay and money, reach the same behaviour as the standalone commands.
		registerCommands("customeconomy", new EconomyCommandGroup());

		// Each command is also registered on its own, so /pay, /bal and the rest work without the
		// group prefix. A command left out of this list is not available under its own label.
		registerCommand(new EcoCommand());
		registerCommand(new AdminCommand2());
		registerCommand(new BalanceCommand2());
		registerCommand(new BalanceTopCommand2());
		registerCommand(new BuyCommand2());
		registerCommand(new ExchangeMenuCommand2());
		registerCommand(new ExCommand());
		registerCommand(new PayCommand2());
		registerCommand(new SellAllCommand());
		registerCommand(new SellCommand());
		registerCommand(new SellListCommand());
		registerCommand(new TokenBalanceCommand());
		registerCommand(new TokenPayCommand());
		registerCommand(new TokenTopCommand());
		registerCommand(new WithdrawCommand());

		// Claiming a note by right-click, and keeping a note from being placed, both happen
		// through this listener. Without it, notes made by /withdraw would do nothing.
		registerEvents(new BankNoteListener());
	}

	@Override
	public List<Class<? extends YamlStaticConfig>> getSettings() {
		// Returns the settings class and the localization class for the framework to load from
		// their files.
		return Arrays.asList(EconomySettings2.class, EconomyLocalization.class);
	}
}
