package com.pellemex.customeconomy.bank;

import org.bukkit.entity.Player;

public class SellAllCommand2 extends EconomySubCommand{

	protected SellAllCommand2() {
		// Takes no arguments; only items in the sell list are sold.
		super("sellall|sa", "Sells All Items That Are In The Sell List");
		
		setPermission("customeconomy.command.sellall");
		setPermissionMessage(Messages.Commands.CommandMessages.getPermissionMessage());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		SellingActions.sellAllItems(player);
	}

}
