/*
 * Registers sell|s with an optional "hand" or amount argument. onCommand passes the player, the
 * item in the player's hand and the raw args to EconomyCommands.sellItems. Tab completion suggests
 * "hand" for the first argument.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

public class SellCommand2 extends EconomySubCommand{

	protected SellCommand2() {
		super("sell|s", 0, "[hand | amount]", "Sells All Item Match Item In Hand Or An Amount Of That Item");
		
		setPermission("customeconomy.command.sell");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.sellItems(player, player.getItemInHand(), args);
	}

	@Override
	protected List<String> tabComplete() {
		if(args.length == 1) return completeLastWord("hand");
		return null;
	}
}
