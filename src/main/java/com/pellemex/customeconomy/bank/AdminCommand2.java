/*
 * Registers the admin command under the names admin and a. It turns away console senders and
 * passes the sending player to EconomyCommands.openAdminMenu.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

public class AdminCommand2 extends SimpleCommand {

    public AdminCommand2() {
        super("admin|a");
        setMinArguments(0);
        setDescription("Opens Economy Admin Menu");
        setPermission("customeconomy.command.admin");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {

        // Runs before getPlayer, so the console is stopped before any Player is used.
        checkConsole();

        EconomyCommands.openAdminMenu(getPlayer());

    }
}
