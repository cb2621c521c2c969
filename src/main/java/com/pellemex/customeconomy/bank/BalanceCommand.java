/*
 * Registers the balance|money|bal subcommand with an optional player argument. onCommand passes
 * the sending player and the raw args to EconomyCommands.showBalance, and tab completion offers
 * online player names for the first argument.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

public class BalanceCommand extends EconomySubCommand{

	protected BalanceCommand() {
		// A minimum of 0 arguments makes the player name optional, as the bracketed usage shows.
		super("balance|money|bal", 0, "[player]", "Gets Yours Or Another Players Balance");
		
		setPermission("customeconomy.command.balance");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.showBalance(player, args);
	}
	
	@Override
	protected List<String> tabComplete() {
		if (args.length == 1) 
			return completeLastWord(Remain.getOnlinePlayers());
		return null;
	}

}
