package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

/**
 * Shares the ex alias with ExCommand, but opens the menu through EconomyCommands instead of
 * constructing ExchangeMenu directly.
 */
public class ExchangeMenuCommand2 extends SimpleCommand {

    public ExchangeMenuCommand2() {
        super("exchangemenu|exchange|ex");
        setMinArguments(0);
        setDescription("Opens Exchange Menu");
        setPermission("customeconomy.command.exchangemenu");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {

        checkConsole();

        EconomyCommands.openExchangeMenu(getPlayer());

    }
}
