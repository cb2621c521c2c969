/*
 * Registers /tokenbalance with the aliases tokenbal, tbalance and tbal. For a player sender, the
 * optional player argument goes unparsed to EconomyCommands.showTokens, which decides whose tokens
 * are shown.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class TokenBalanceCommand extends SimpleCommand {

    public TokenBalanceCommand() {
        super("tokenbalance|tokenbal|tbalance|tbal");
        setMinArguments(0);
        setUsage("[player]");
        setDescription("Gets Yours Or Another Players Token Balance");
        setPermission("customeconomy.command.tokenbalance");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        checkConsole();
        Player player = getPlayer();

        EconomyCommands.showTokens(player, args);
    }

    @Override
    protected List<String> tabComplete() {
        // Online player names are offered only while the first argument is being typed. Any later
        // position gets null, so no custom list is given.
        if (args.length == 1) {
            return completeLastWord(Remain.getOnlinePlayers());
        }
        return null;
    }
}
