/*
 * Gives a player a glowing item that stands for a withdrawn amount of balance or tokens.
 * giveBankNote picks paper for balance and sunflower for tokens and builds the item with
 * createBankNote. It adds the item only when the inventory has a free slot, and otherwise sends
 * the full-inventory error message.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.PlayerUtil;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class BankNotes {

	/**
	 * The lore shows the currency type, the amount formatted by EconomyFormat.formatMoney with a $
	 * prefix for balance only, and the withdrawing player's name.
	 */
	private static ItemStack createBankNote(final CompMaterial material, final CurrencyType currencyType, final double amount, final String player) {
		return ItemCreator
				.of(material,
						"&6&lBank Note",
						"",
						currencyType == CurrencyType.BALANCE ?
								"&f&lType: &a&lBalance" :
								"&f&lType: &e&lTokens",
						"&f&lAmount:" + 
								(currencyType == CurrencyType.BALANCE ? " &a&l$" : " &e&l") + EconomyFormat.formatMoney(amount),
						"",
						"&fWithdrawn By " + player, "&8&oRight Click To Claim"
						)
				.glow(true)
				.build().make();
	}

	public static void giveBankNote(final Player player, final CurrencyType currencyType, final double amount) {
		if (player.getInventory().firstEmpty() != -1) {
			PlayerUtil.addItems(player.getInventory(), createBankNote(currencyType == CurrencyType.BALANCE ? CompMaterial.PAPER : CompMaterial.SUNFLOWER, currencyType, amount, player.getName()));
		} else {
			Messenger.error(player, Messages.Currency.Withdrawn.WithdrawnErrors.getFullInventory());
		}
	}

	private BankNotes() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
