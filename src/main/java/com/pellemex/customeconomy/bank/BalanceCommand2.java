/*
 * Registers the balance command under balance, bal and money. For a player sender it passes that
 * player and the raw argument array to EconomyCommands.showBalance. Tab completion suggests online
 * player names for the first argument only.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

public class BalanceCommand2 extends SimpleCommand {


    public BalanceCommand2() {
        super("balance|bal|money");
        setMinArguments(0);
        setDescription("Gets Yours Or Another Players Balance");
        setUsage("[player]");
        setPermission("customeconomy.command.balance");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {

        checkConsole();

        final Player player = getPlayer();

        // The whole args array is forwarded untouched, so the optional player name from the usage
        // is read inside showBalance, not here.
        EconomyCommands.showBalance(player, args);

    }

    @Override
    protected List<String> tabComplete() {
        // Only the first argument position gets suggestions; every later position returns null.
        if (args.length == 1){
            return completeLastWord(Remain.getOnlinePlayers());
        } else {
            return null;
        }
    }
}
