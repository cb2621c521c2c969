/*
 * Shows a paged ranking of BalanceEntry records as player heads. Online players show the token
 * count from their live EconomyAccount, while offline players show the value stored in the entry.
 * Clicks are routed to onEntryClick, which does nothing.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.lib.fo.menu.MenuPagged;
import com.pellemex.customeconomy.ranking.BalanceEntry;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class TokensTopMenu extends MenuPagged<BalanceEntry> {

    public TokensTopMenu(Iterable<BalanceEntry> pages) {
        super(pages);

        setTitle("Tokens Top");
    }

    protected ItemStack createTopItem(BalanceEntry entry) {
        final OfflinePlayer player = entry.getPlayer();

        // Only online players get their account's skull hash; offline heads are built with a null
        // hash and the entry's stored value.
        if (player.isOnline()) {
            final EconomyAccount account = EconomyAccount.getAccount(player.getUniqueId());
            return InventoryItems.createSkullButton(account.getSkullHash(), player.getName(),
                    new String[]{ "",
                            "Balance: $" + EconomyFormat.formatMoney(account.getTokens()),
                            "Status: &aOnline"});
        }
        return InventoryItems.createSkullButton(null, entry.getPlayer().getName(), new String[]{ "",
                "Balance: $" + EconomyFormat.formatMoney(entry.getValue()),
                "Status: &cOffline"});
    }

    /**
     * An empty hook reached from onPageClick, so clicking an entry has no effect.
     */
    protected void onEntryClick(final Player player, final BalanceEntry entry, ClickType click) {

    }

    @Override
    protected void onPageClick(Player viewer, BalanceEntry entry, ClickType clickType) {
        onEntryClick(viewer, entry, clickType);
    }

    @Override
    protected ItemStack convertToItemStack(BalanceEntry entry) {
        return createTopItem(entry);
    }
}
