package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class BuyCommand extends EconomySubCommand {

	protected BuyCommand() {
		// Opens the buy menu for the sending player; takes no arguments.
		super("buy|b", "Opens Buy Menu");
		
		setPermission("customeconomy.command.buy");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.openBuyMenu(player);
	}

}
