package com.pellemex.customeconomy.bank;

import org.bukkit.entity.Player;

public class AdminCommand extends EconomySubCommand{

	protected AdminCommand() {
		super("admin|a", "Opens Economy Admin Menu");
		
		setPermission("customeconomy.command.admin");
		setPermissionMessage(Messages.Commands.CommandMessages.getPermissionMessage());
	}

	@Override
	protected void onCommand() {
		// checkConsole runs first, so the sender is checked before being used as a Player.
		checkConsole();
		final Player player = getPlayer();
		
		SellingActions.showHelp(player);
	}

}
