/*
 * Builds a paged menu of ranked balance entries, with one player-head button for each entry. The
 * paged base class calls convertToItemStack to draw each entry and onPageClick when one is
 * clicked. Both delegate to createItemStack and handleClick, so a subclass can change icons or
 * clicks without touching the paging.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.lib.fo.menu.MenuPagged;
import com.pellemex.customeconomy.ranking.BalanceEntry;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class BalanceTopMenu extends MenuPagged<BalanceEntry> {

    public BalanceTopMenu(Iterable<BalanceEntry> pages) {
        super(pages);
        setTitle("Balance Top");
    }

    /**
     * The title is the entry player's name and the skull texture comes from that player's account.
     * The lore has an empty line, the entry's value formatted as money, and an online or offline
     * status line.
     */
    protected ItemStack createItemStack(BalanceEntry entry) {
        OfflinePlayer player = entry.getPlayer();
        String name = player.getName();
        UUID id = player.getUniqueId();
        EconomyAccount account = EconomyAccount.getAccount(id);
        String balance = EconomyFormat.formatMoney(entry.getValue());
        String status = player.isOnline() ? "&aOnline" : "&cOffline";

        return InventoryItems.createSkullButton(account.getSkullHash(), name, "", "Balance: $" + balance, "Status: " + status);
    }

    /**
     * By default a click does nothing; subclasses override this to react.
     */
    protected void handleClick(Player player, BalanceEntry entry, ClickType clickType) {

    }

    @Override
    protected void onPageClick(Player player, BalanceEntry entry, ClickType clickType) {
        handleClick(player, entry, clickType);
    }

    @Override
    protected ItemStack convertToItemStack(BalanceEntry entry) {
        return createItemStack(entry);
    }
}
