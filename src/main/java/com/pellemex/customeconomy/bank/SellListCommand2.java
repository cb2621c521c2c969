/*
 * Registers selllist|sl, which takes no arguments; under the selllist permission it calls
 * checkConsole and passes the sending player to EconomyCommands.showSellPrices.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class SellListCommand2 extends EconomySubCommand{

	protected SellListCommand2() {
		super("selllist|sl", "Opens A Menu Showing All Item That Can Be Sold And Their Sell Prices");
		
		setPermission("customeconomy.command.selllist");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.showSellPrices(player);
	}

}
