package com.pellemex.customeconomy.bank;

import org.bukkit.entity.Player;

public class BuyCommand extends EconomySubCommand {

	protected BuyCommand() {
		// Opens the exchanges view for the sending player; takes no arguments.
		super("buy|b", "Opens Buy Menu");
		
		setPermission("customeconomy.command.buy");
		setPermissionMessage(Messages.Commands.CommandMessages.getPermissionMessage());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		SellingActions.showExchanges(player);
	}

}
