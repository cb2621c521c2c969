/*
 * Registers the balancetop|baltop|moneytop subcommand, which takes no arguments; under its
 * permission it calls checkConsole and passes the sending player to
 * EconomyCommands.showBalanceTop.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class BalanceTopCommand extends EconomySubCommand{

	protected BalanceTopCommand() {
		super("balancetop|baltop|moneytop", "Displays The Players With The Highest Balance");
		
		setPermission("customeconomy.command.balancetop");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		EconomyCommands.showBalanceTop(player);
	}

}
