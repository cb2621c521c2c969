/*
 * Registers pay|p, which requires a player and an amount. onCommand resolves the first argument to
 * a Player with findPlayer and hands the sender, the target and the full args array to
 * EconomyCommands.pay.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

public class PayCommand extends EconomySubCommand{

	protected PayCommand() {
		super("pay|p", 2, "<player> <amount>", "Pay Another Player Balance");
		
		setPermission("customeconomy.command.pay");
		setPermissionMessage(Messages.Command.Arguments.getNoPermission());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		// args still holds the name at index 0, with the amount after it as the usage string
		// gives.
		final Player target = findPlayer(args[0]);

		EconomyCommands.pay(player, target, args);
	}

	@Override
	protected List<String> tabComplete() {
		if (args.length == 1)
			return completeLastWord(Remain.getOnlinePlayers());
		return null;
	}

}
