/*
 * Registers buy and b for player senders. Beyond the console check it takes no arguments of its
 * own and delegates to EconomyCommands.openBuyMenu.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

public class BuyCommand2 extends SimpleCommand {

    public BuyCommand2() {
        super("buy|b");
        setMinArguments(0);
        setDescription("Opens Buy Menu");
        setPermission("customeconomy.command.buy");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {

        checkConsole();

        EconomyCommands.openBuyMenu(getPlayer());

    }
}
