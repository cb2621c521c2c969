/*
 * Registers balancetop, baltop and moneytop for players only. After checkConsole, the sending
 * player is handed to EconomyCommands.showBalanceTop. No minimum argument count is set, unlike
 * most sibling commands.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class BalanceTopCommand2 extends SimpleCommand {


    public BalanceTopCommand2() {
        super("balancetop|baltop|moneytop");
        setDescription("Displays The Players With The Highest Balance");
        setPermission("customeconomy.command.balancetop");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {

        // Placed before getPlayer so the console is refused first.
        checkConsole();

        final Player player = getPlayer();

        EconomyCommands.showBalanceTop(player);

    }
}
