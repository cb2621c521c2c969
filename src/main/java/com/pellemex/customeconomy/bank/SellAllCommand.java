/*
 * Registers /sellall with the alias sa. It reads no arguments and passes the sending player to
 * EconomyCommands.sellAllItems.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

@SuppressWarnings("unused")
public class SellAllCommand extends SimpleCommand {

    public SellAllCommand() {
        super("sellall|sa");
        setMinArguments(0);
        setDescription("Sells All Items That Are In The Sell List");
        setPermission("customeconomy.command.sellall");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        checkConsole();
        EconomyCommands.sellAllItems(getPlayer());
    }
}
