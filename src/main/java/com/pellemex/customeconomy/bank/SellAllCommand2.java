/*
 * Registers sellall|sa, which takes no arguments; under the sellall permission it calls
 * checkConsole and passes the sending player to EconomyCommands.sellAllItems.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class SellAllCommand2 extends EconomySubCommand{

	protected SellAllCommand2() {
		super("sellall|sa", "Sells All Items That Are In The Sell List");
		
		setPermission("customeconomy.command.sellall");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.sellAllItems(player);
	}

}
