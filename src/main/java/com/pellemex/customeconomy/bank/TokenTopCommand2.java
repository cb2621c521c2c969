/*
 * Registers tokenstop|tokentop|ttop, which takes no arguments; under the tokenstop permission it
 * calls checkConsole and passes the sending player to EconomyCommands.showTokenTop.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class TokenTopCommand2 extends EconomySubCommand {

	protected TokenTopCommand2() {
		super("tokenstop|tokentop|ttop", "Displays The Players With The Highest Tokens");

		setPermission("customeconomy.command.tokenstop");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();

		final Player player = getPlayer();

		EconomyCommands.showTokenTop(player);
	}

}
