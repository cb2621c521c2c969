/*
 * Registers the admin|a subcommand under the admin permission; running it calls checkConsole,
 * takes the sender as a Player and passes it to EconomyCommands.openAdminMenu.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class AdminCommand extends EconomySubCommand{

	protected AdminCommand() {
		super("admin|a", "Opens Economy Admin Menu");
		
		setPermission("customeconomy.command.admin");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		final Player player = getPlayer();
		
		EconomyCommands.openAdminMenu(player);
	}

}
