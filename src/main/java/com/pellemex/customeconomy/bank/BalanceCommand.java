package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.remain.Remain;

import java.util.List;

import org.bukkit.entity.Player;

public class BalanceCommand extends EconomySubCommand{

	protected BalanceCommand() {
		// No minimum arguments; the optional first argument names another player.
		super("balance|money|bal", 0, "[player]", "Gets Yours Or Another Players Balance");
		
		setPermission("customeconomy.command.balance");
		setPermissionMessage(Messages.Commands.CommandMessages.getPermissionMessage());
	}

	@Override
	protected void onCommand() {
		checkConsole();
		
		final Player player = getPlayer();
		
		SellingActions.showBalance(player, args);
	}
	
	@Override
	protected List<String> tabComplete() {
		// Only the first argument gets suggestions, taken from online player names.
		if (args.length == 1) 
			return completeLastWord(Remain.getOnlinePlayers());
		return null;
	}

}
