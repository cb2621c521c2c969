/*
 * Turns bank note items back into currency and stops them from being placed. A right-click in the
 * air with a paper or sunflower that has lore and is named "Bank Note" (colors ignored) reads the
 * amount from its third lore line. It then takes one note from the hand and credits the balance
 * for paper or the tokens for a sunflower. Placing an item that passes the same name and lore test
 * is cancelled.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.PlayerUtil;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.bank.messages.Messages;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BankNoteListener implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerClaimNote(PlayerInteractEvent evt) {

		Player player = evt.getPlayer();
		EconomyAccount account = EconomyAccount.getAccount(player);
		ItemStack item = evt.getPlayer().getItemInHand();

		if (item == null)
			return;

		// Only a right-click in the air claims a note; clicks on blocks, left-clicks and physical
		// actions leave the item alone.
		if (evt.getAction() != Action.RIGHT_CLICK_AIR)
			return;

		if (item.getType().equals(CompMaterial.PAPER.getMaterial()) || item.getType().equals(CompMaterial.SUNFLOWER.getMaterial())) {
			if (item.getItemMeta().hasDisplayName()) {
				if (item.getItemMeta().hasLore()) {
					if (ChatColor.stripColor(item.getItemMeta().getDisplayName()).equals("Bank Note")) {
						if (item.getType().equals(CompMaterial.PAPER.getMaterial())) {
							// Lore index 2 is the third line; after colors are stripped, "Amount:
							// $1,250.50" loses its prefix and commas and parses as 1250.5.
							double amount = Double.parseDouble(ChatColor.stripColor(item.getItemMeta().getLore().get(2)).replace("Amount: $", "").replaceAll(",", ""));
							// One note is removed per click, so a stack of notes pays out one
							// amount per click.
							PlayerUtil.takeOnePiece(player, item);
							account.addBalance(amount);
							Messenger.info(player, Messages.Currency.Claimed.balanceMessage(amount));
						}else if (item.getType().equals(CompMaterial.SUNFLOWER.getMaterial())) {
							// Token notes carry no dollar sign, so only "Amount: " is stripped;
							// "Amount: 3,000" gives 3000.
							double amount = Double.parseDouble(ChatColor.stripColor(item.getItemMeta().getLore().get(2)).replace("Amount: ", "").replaceAll(",", ""));
							PlayerUtil.takeOnePiece(player, item);
							account.addTokens(amount);
							Messenger.info(player, Messages.Currency.Claimed.tokensMessage(amount));
						}
					}
				}
			}
		}
	}


	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlace(BlockPlaceEvent evt) {
		ItemStack item = evt.getPlayer().getItemInHand();
		if (item == null)
			return;

		if (item.getType().equals(CompMaterial.PAPER.getMaterial()) || item.getType().equals(CompMaterial.SUNFLOWER.getMaterial())) {
			if (item.getItemMeta().hasDisplayName()) {
				if (item.getItemMeta().hasLore()) {
					// Uses the same name and lore test as a claim, so any claimable note also
					// cannot be placed.
					if (ChatColor.stripColor(item.getItemMeta().getDisplayName()).equals("Bank Note")) {
						evt.setCancelled(true);
					}
				}
			}
		}



	}

}
