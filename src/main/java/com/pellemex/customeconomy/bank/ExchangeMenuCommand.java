package com.pellemex.customeconomy.bank;

import org.bukkit.entity.Player;

public class ExchangeMenuCommand extends EconomySubCommand {

	protected ExchangeMenuCommand() {
		// Three aliases; the menu opens for the sender only.
		super("exchangemenu|exchange|ex", "Opens Exchange Menu");
		
		setPermission("customeconomy.command.exchangemenu");
		setPermissionMessage(Messages.Commands.CommandMessages.getPermissionMessage());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		SellingActions.showMenu(player);
	}

}
