package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class SellListCommand extends SimpleCommand {

    /**
     * No argument minimum is set, and onCommand reads no arguments.
     */
    public SellListCommand() {
        super("selllist|sl");
        setDescription("Opens A Menu Showing " +
                "All Item That Can Be Sold And Their Sell Prices");
        setPermission("customeconomy.command.selllist");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        checkConsole();
        Player player = getPlayer();

        // Only opens the price menu for the sender. Nothing is sold here.
        EconomyCommands.showSellPrices(player);
    }
}
