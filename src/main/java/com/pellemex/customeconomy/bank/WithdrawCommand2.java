/*
 * Registers withdraw|w, which requires a currency choice and an amount. onCommand looks up the
 * sender's EconomyAccount and passes the player, the account and the raw args to
 * EconomyCommands.withdraw.
 */
package com.pellemex.customeconomy.bank;

import java.util.List;

import org.bukkit.entity.Player;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.bank.messages.Messages;

public class WithdrawCommand2 extends EconomySubCommand{

	protected WithdrawCommand2() {
		super("withdraw|w", 2, "<balance|tokens> <amount>", "Withdraw A Bank Note");
		
		setPermission("customeconomy.command.withdraw");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		final EconomyAccount account = EconomyAccount.getAccount(player);
		
		EconomyCommands.withdraw(player, account, args);
	}

	@Override
	protected List<String> tabComplete() {
		// The first argument suggests the two currency words from the usage string, balance and
		// tokens.
		if (args.length == 1)
			return completeLastWord("balance", "tokens");
		return null;
	}

}
