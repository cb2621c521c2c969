/*
 * Registers tokenpay|tpay, which requires a player and an amount. The first argument is resolved
 * with findPlayer and passed, with the sender and the full args array, to
 * EconomyCommands.payTokens.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

public class TokenPayCommand2 extends EconomySubCommand{

	protected TokenPayCommand2() {
		super("tokenpay|tpay", 2, "<player> <amount>", "Pay Another Player Tokens");
		
		setPermission("customeconomy.command.tokenpay");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		final Player target = findPlayer(args[0]);
		
		EconomyCommands.payTokens(player, target, args);
	}

	@Override
	protected List<String> tabComplete() {
		// Only the first position, the target player, gets suggestions from the online player
		// list.
		if (args.length == 1) 
			return completeLastWord(Remain.getOnlinePlayers());
		return null;
	}

}
