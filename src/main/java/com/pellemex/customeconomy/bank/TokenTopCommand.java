/*
 * Registers /tokenstop with the aliases tokentop and ttop. It reads no arguments and passes the
 * sending player to EconomyCommands.showTokenTop.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class TokenTopCommand extends SimpleCommand {

    public TokenTopCommand() {
        super("tokenstop|tokentop|ttop");
        setDescription("Displays The Players With The Highest Tokens");
        setPermission("customeconomy.command.tokenstop");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        checkConsole();
        Player player = getPlayer();

        EconomyCommands.showTokenTop(player);
    }
}
