package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;

/**
 * Shares the ex alias with ExCommand, but opens the menu through SellingActions instead of
 * constructing ExchangeMenu directly.
 */
public class ExchangeMenuCommand2 extends SimpleCommand {

    public ExchangeMenuCommand2() {
        super("exchangemenu|exchange|ex");
        setMinArguments(0);
        setDescription("Opens Exchange Menu");
        setPermission("customeconomy.command.exchangemenu");
        setPermissionMessage(CommandMessages.getDescription());
    }

    @Override
    protected void onCommand() {

        checkConsole();

        SellingActions.openExchangeMenu(getPlayer());

    }
}
