/*
 * Registers tokenbalance and its aliases with an optional player argument. onCommand passes the
 * sending player and the raw args to EconomyCommands.showTokens, and the first argument
 * tab-completes to online player names.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

public class TokenBalanceCommand2 extends EconomySubCommand{

	protected TokenBalanceCommand2() {
		// A minimum of 0 arguments lets the sender leave out the player name.
		super("tokenbalance|tokenbal|tbalance|tbal", 0, "[player]", "Gets Yours Or Another Players Token Balance");
		
		setPermission("customeconomy.command.tokenbalance");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.showTokens(player, args);
	}
	
	@Override
	protected List<String> tabComplete() {
		if (args.length == 1) 
			return completeLastWord(Remain.getOnlinePlayers());
		return null;
	}

}
