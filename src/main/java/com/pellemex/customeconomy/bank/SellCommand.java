/*
 * Registers /sell with the alias s. The player's held item and all raw arguments go unparsed to
 * EconomyCommands.sellItems, so the hand-or-amount choice from the usage text happens in that
 * method.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class SellCommand extends SimpleCommand {

    public SellCommand() {
        super("sell|s");
        setMinArguments(0);
        setUsage("[hand | amount]");
        setDescription("Sells All Item Match Item In Hand Or An Amount Of That Item");
        setPermission("customeconomy.command.sell");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        checkConsole();
        Player player = getPlayer();

        EconomyCommands.sellItems(player, player.getItemInHand(), args);
    }

    @Override
    protected List<String> tabComplete() {
        // No custom suggestions are built for any argument.
        return null;
    }
}
