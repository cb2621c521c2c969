/*
 * Lets a player pay another player. The first argument names the recipient, who is resolved here.
 * The sender, the recipient and the unchanged args array go to EconomyCommands.pay. Tab completion
 * suggests online player names for the recipient position only.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

public class PayCommand2 extends SimpleCommand {

    public PayCommand2() {
        super("pay|p");
        // Two arguments are required, recipient and amount; args[0] is read below with no length
        // check.
        setMinArguments(2);
        setDescription("Pay Another Player Balance");
        setUsage("<player> <amount>");
        setPermission("customeconomy.command.pay");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {

        checkConsole();

        final Player player = getPlayer();

        // The recipient is resolved here, but args still carries both words when passed on.
        Player target = findPlayer(args[0]);


        EconomyCommands.pay(player, target, args);

    }

    @Override
    protected List<String> tabComplete() {

        // Only the recipient gets suggestions; the amount position returns null.
        if (args.length == 1){
            return completeLastWord(Remain.getOnlinePlayers());
        } else {
            return null;
        }

    }
}
