/*
 * Registers /withdraw with the alias w. It needs at least a currency word and an amount, and
 * passes the player, their account and the raw arguments to EconomyCommands.withdraw.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class WithdrawCommand extends SimpleCommand {

    public WithdrawCommand() {
        super("withdraw|w");
        setMinArguments(2);
        setDescription("Withdraw A Bank Note");
        setUsage("<balance|token> <amount>");
        setPermission("customeconomy.command.withdraw");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        checkConsole();
        Player player = getPlayer();
        // The sender's account is fetched before dispatch. The currency and amount stay in args
        // for withdraw.
        EconomyAccount account = EconomyAccount.getAccount(player);

        EconomyCommands.withdraw(player, account, args);
    }

    @Override
    protected List<String> tabComplete() {
        // Only the first word, the currency, is completed, with "balance" or "tokens". The amount
        // position gets null, so no custom list is given.
        if (args.length == 1) {
            return completeLastWord("balance", "tokens");
        }
        return null;
    }
}
