/*
 * Registers /tokenpay with the alias tpay, which needs at least a target player and an amount. The
 * target is looked up from args[0] here. The full argument array, with the amount in args[1], then
 * goes to EconomyCommands.payTokens.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class TokenPayCommand extends SimpleCommand {

    public TokenPayCommand() {
        super("tokenpay|tpay");
        setMinArguments(2);
        setDescription("Pay Another Player Tokens");
        setUsage("<player> <amount>");
        setPermission("customeconomy.command.tokenpay");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        checkConsole();
        Player player = getPlayer();
        Player targetPlayer = findPlayer(args[0]);

        EconomyCommands.payTokens(player, targetPlayer, args);
    }

    @Override
    protected List<String> tabComplete() {
        // Online player names are offered only for the first argument; the amount gets no
        // suggestions.
        if (args.length == 1) {
            return completeLastWord(Remain.getOnlinePlayers());
        }
        return null;
    }
}
