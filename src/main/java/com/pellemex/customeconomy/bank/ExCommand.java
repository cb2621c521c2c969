/*
 * Opens the exchange menu for a player sender. After refusing the console, it first sends the
 * menu-open message and then builds a new ExchangeMenu and displays it to that player.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

public class ExCommand extends SimpleCommand {

    public ExCommand() {
        super("ex");
        setMinArguments(0);
        setDescription("Opens Exchange Menu");
        setPermission("customeconomy.command.exchangemenu");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }


    @Override
    protected void onCommand() {

        checkConsole();

        Player player = getPlayer();

        Messenger.success(player, Messages.Exchange.getMenuOpen());
        // A new menu object is built on every use instead of being kept and reused.
        new ExchangeMenu().displayTo(player);

    }

}
