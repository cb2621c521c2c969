/*
 * Registers the exchangemenu|exchange|ex subcommand, which takes no arguments; under its
 * permission it calls checkConsole and passes the sending player to
 * EconomyCommands.openExchangeMenu.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class ExchangeMenuCommand extends EconomySubCommand {

	protected ExchangeMenuCommand() {
		super("exchangemenu|exchange|ex", "Opens Exchange Menu");
		
		setPermission("customeconomy.command.exchangemenu");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.openExchangeMenu(player);
	}

}
