/*
 * Static handlers for the economy commands, each taking a player and raw arguments. Transfers and
 * withdrawals parse an amount and reject unparseable or non-positive values with an error message.
 * They then check the funds in the sender's EconomyAccount before moving the amount and reporting
 * success. Sales price items that have no item meta from the sell store, credit the balance and
 * then take the items. The remaining handlers show balances, tokens and rankings, or open menus,
 * and a setting chooses whether the top lists appear in chat or in a menu.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.ranking;
import com.pellemex.customeconomy.ranking.BalanceEntry;
import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.bank.messages.Messages;
import com.pellemex.customeconomy.bank.menu.EconomyAdminMenu;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Handlers for the economy commands.
 */
public final class EconomyCommands {

	/**
	 * Allows you to Pay Money to another player.
	 *
	 * @param sender - Player Sending Money
	 * @param receiver - Player Receiving Money
	 * @param args - Amount Sent To Player
	 */
	public static void pay(Player sender, Player receiver, String[] args) {

		// Paying yourself is refused before any account is looked up or the amount is parsed.
		if (receiver.equals(sender)) {
			Messenger.error(sender, Messages.Balance.BalancePlayer.getPayingError());
			return;
		}

		EconomyAccount account = EconomyAccount.getAccount(sender);
		EconomyAccount receiverAccount = EconomyAccount.getAccount(receiver);

		final double senderBalance = account.getBalance();

		try {
			// The amount is read from args[1], and args[0] is not used here; input such as "abc"
			// lands in the NumberFormatException handler below.
			final double amount = Double.parseDouble(args[1]);

			// Zero and negative amounts are rejected before the funds test, because a negative
			// amount would make senderBalance - amount larger, not smaller.
			if (amount <= 0) {
				Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
				return;
			}

			// Spending down to exactly zero is allowed: with a balance of 50, paying 50 leaves 0
			// and passes, while 50.01 fails.
			if (senderBalance - amount >= 0) {
				// The debit comes before the credit, and both happen before either message is
				// sent.
				account.subBalance(amount);
				receiverAccount.addBalance(amount);
				Messenger.success(sender, Messages.Balance.BalancePlayer.balanceSentMessage(receiver, amount));
				Messenger.success(receiver, Messages.Balance.BalancePlayer.balanceReceivedMessage(sender, amount));
			}else {
				Messenger.error(sender, Messages.Balance.BalanceDetails.getNotEnough());
			}
		} catch (final NumberFormatException exc) {
			Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
		}
	}

	/**
	 * Allows you to Pay Tokens to another player.
	 *
	 * @param sender - Player Sending Tokens
	 * @param receiver - Player Receiving Tokens
	 * @param args - Amount Sent To Player
	 */
	public static void payTokens(Player sender, Player receiver, String[] args) {

		if (receiver.equals(sender)) {
			Messenger.error(sender, Messages.Tokens.TokensPlayer.getPayingError());
			return;
		}

		EconomyAccount account = EconomyAccount.getAccount(sender);
		EconomyAccount receiverAccount = EconomyAccount.getAccount(receiver);
		final double senderTokens = account.getTokens();

		try {
			// Same flow as pay, but against token counts.
			final double amount = Double.parseDouble(args[1]);

			if (amount <= 0) {
				Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
				return;
			}

			if (senderTokens - amount >= 0) {
				account.subTokens(amount);
				receiverAccount.addTokens(amount);
				Messenger.success(sender, Messages.Tokens.TokensPlayer.tokensSentMessage(receiver, amount));
				Messenger.success(receiver, Messages.Tokens.TokensPlayer.tokensReceivedMessage(sender, amount));
			}else {
				Messenger.error(sender, Messages.Tokens.TokensPlayer.TokensPlayerDetails.getNotEnough());
			}

		} catch (final NumberFormatException exc) {
			Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
		}
	}

	/**
	 * Withdraws currency from the account and gives the sender a bank note for it.
	 *
	 * @param sender - Player Receiving The Bank Note
	 * @param account - Account Data
	 * @param args - Currency And Amount
	 */
	public static void withdraw(Player sender, EconomyAccount account,
			String[] args) {

		// args[0] selects the currency and must match "balance" or "tokens" case-sensitively,
		// otherwise the type error is sent; args[1] is the amount.
		if (args[0].equals("balance")) {
			try {

				final double balance = Double.parseDouble(args[1]);
				final double accountBalance = account.getBalance();
				Common.log(String.valueOf(balance));
				if (balance > 0) {
					// The test is >=, so withdrawing the whole balance is allowed.
					if (accountBalance >= balance) {
						// Here the balance is reduced before the note is handed out; the tokens
						// branch below gives the note first and then subtracts.
						account.subBalance(balance);
						BankNotes.giveBankNote(sender, CurrencyType.BALANCE, balance);
						Messenger.success(sender, Messages.Currency.Withdrawn.balanceMessage(balance));
					} else {
						// Not enough money
						Messenger.error(sender, Messages.Balance.BalanceDetails.getNotEnough());
					}
				} else {
					// Amount is not positive
					Messenger.error(sender, Messages.Currency.Withdrawn.WithdrawnErrors.getZeroOrLess());
				}

			} catch (final NumberFormatException exc) {
				Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
			}
		} else if (args[0].equals("tokens")) {
			try {

				final double tokens = Double.parseDouble(args[1]);
				final double accountTokens = account.getTokens();

				if (tokens > 0) {
					if (accountTokens >= tokens) {
						BankNotes.giveBankNote(sender, CurrencyType.TOKENS, tokens);
						account.subTokens(tokens);
						Messenger.success(sender, Messages.Currency.Withdrawn.tokensMessage(tokens));
					} else {
						// Not enough tokens
						Messenger.error(sender, Messages.Balance.BalanceDetails.getNotEnough());
					}
				} else {
					// Amount is not positive
					Messenger.error(sender, Messages.Currency.Withdrawn.WithdrawnErrors.getZeroOrLess());
				}

			} catch (final NumberFormatException exc) {
				Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);

			}
		} else {
			// Unknown Currency
			Messenger.error(sender, Messages.Currency.Withdrawn.WithdrawnErrors.getTypeError());
		}
	}

	/**
	 * Opens The Economy Admin Menu.
	 *
	 * @param player
	 */
	public static void openAdminMenu(Player player) {
		Messenger.success(player, Messages.getMenuOpen());
		new EconomyAdminMenu().displayTo(player);
	}

	/**
	 * Shows The Player's Balance, Or Another Player's Balance
	 *
	 * @param sender - Player Sender
	 * @param args - Optional Player Name
	 */
	public static void showBalance(Player sender, String[] args) {

		final EconomyAccount account = EconomyAccount.getAccount(sender);
		// No argument shows the sender's own balance and one name shows that player's balance; two
		// or more arguments send nothing.
		if (args.length == 0) {
			// Own balance
			Messenger.info(sender,
					Messages.Balance.balanceMessage(account));
		} else if (args.length == 1) {
			// Bukkit.getPlayer only finds online players, so an offline name gets the error.
			Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				Messenger.error(sender, "Please Enter a Online Player's Name");
			} else if (!target.equals(sender)) {
				// Another player's balance
				Messenger.info(sender, Messages.Balance.balancePlayerMessage(target, EconomyAccount.getAccount(target).getBalance()));
			}else {
				// Naming yourself falls back to the own-balance message.
				Messenger.info(sender,
						Messages.Balance.balanceMessage(account));
			}
		}

	}

	/**
	 * The Balance Top
	 *
	 * @param player
	 */
	public static void showBalanceTop(Player player) {

		// The ranking is built from getRankingBalance rather than getBalance.
		final List<BalanceEntry> balances = ranking.getInstance().getRanking(EconomyAccount::getRankingBalance);

		// rank starts at 0 and is pre-incremented inside the message, so the first line shows #1.
		int rank = 0;
		int limit = 0;

		if (!EconomySettings.getInstance().isTopFormatMenu()) {
			Common.tellNoPrefix(player, Common.chatLineSmooth());
			Common.tellNoPrefix(player, "&6&lBalance Top");

			for (final BalanceEntry entry : balances) {

				// At most ten entries are printed in chat.
				if (limit == 10) {
					break;
				}

				final double money = entry.getValue();
				Common.tellNoPrefix(player,
						"&f#" + ++rank + " &7- &f" + entry.getPlayer().getName()
								+ " &7($" + EconomyFormat.formatMoney(money) + ")");
				limit++;
			}

			Common.tellNoPrefix(player, Common.chatLineSmooth());

		}else {

			// The menu receives the full list; no ten-entry cap is applied on this path.
			new BalanceTopMenu(balances).displayTo(player);

		}


	}

	/**
	 * Show Buy Menu For Player.
	 *
	 * @param player
	 */
	public static void openBuyMenu(Player player) {

		BuyItemStore config = BuyItemStore.getInstance();
		List<ItemStack> list = config.getItemStacks();

		Messenger.success(player, Messages.Buy.Inventory.getMenuOpen());
		new BuyListMenu(list).displayTo(player);

	}

	/**
	 * Show Exchange Menu For Player.
	 *
	 * @param player
	 */
	public static void openExchangeMenu(Player player) {
		Messenger.success(player, Messages.Exchange.getMenuOpen());
		new ExchangeMenu().displayTo(player);
	}

	/**
	 * Sell item/s to sell menu.
	 *
	 * @param player - Player
	 * @param hand - Player's Items
	 * @param args - Hand/Amount
	 */
	public static void sellItems(Player player, ItemStack hand, String[] args) {

		EconomyAccount eco = EconomyAccount.getAccount(player);

		SellItemStore config = SellItemStore.getInstance();

		// With no arguments the sell menu opens, "hand" sells every plain item of the held
		// material, and a number sells that many of it.
		if (args.length == 0 || args == null) {
			new SellMenu(config.getItemStacks()).displayTo(player);
		}else {
			if (args[0].equalsIgnoreCase("hand")) {
				// An empty hand, or a material that CompMaterial does not map, is reported as an
				// empty hand.
				if (CompMaterial.fromMaterial(hand.getType()) == CompMaterial.AIR || CompMaterial.fromMaterial(hand.getType()) == null) {
					// Empty Hand Message.
					Messenger.error(player, Messages.Earnings.Sale.SaleSummary.SaleSummaryDetails.getEmptyHand());
				}else {

					if (!config.containsMaterial(CompMaterial.fromMaterial(hand.getType()))) {

						// Cannot Sell This Item Message.
						Messenger.error(player, Messages.Earnings.Sale.SaleSummary.SaleSummaryDetails.getCannotBeSold());

					}else {

						SellPriceData priceConfig = SellPriceData.getInstance(CompMaterial.fromMaterial(hand.getType()));
						double price = priceConfig.getPrice();

						// countItems counts only stacks without item meta, so named or otherwise
						// modified items of the same material are neither counted nor paid for.
						int amount = InventoryItems.countItems(player, hand.getType());

						if (amount > 0) {

							// Earnings are price times count; for example, 64 items at 2.5 give
							// 160.0.
							double earnings = price*amount;

							eco.addBalance(earnings);

							Messenger.success(player, Messages.Earnings.Sale.earningsMessage(CompMaterial.fromMaterial(hand.getType()),
									amount, earnings));

							// takeItems goes through removeCompItems, which removes nothing unless
							// the player holds at least this many.
							InventoryItems.takeItems(player, hand.getType(), amount);

						}else {
							// You Do Not Have This Material Message.
							Messenger.error(player, Messages.Earnings.Sale.SaleSummary.SaleSummaryDetails.getCannotBeSold());
						}


					}

				}

			}else {

				try {

					// Here args[0] must be a whole number, since "hand" was handled above; "1.5"
					// or any other text gets the invalid-number error.
					final int amount = Integer.parseInt(args[0]);

					if (amount <= 0) {
						Messenger.error(player, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
						return;
					}

					// Counted before the empty-hand test, and again only plain stacks without item
					// meta are counted.
					int inventoryAmount = InventoryItems.countItems(player, hand.getType());

					if (hand.getType() != Material.AIR && hand != null) {

						if (!config.containsMaterial(CompMaterial.fromMaterial(hand.getType()))) {
							// Cannot Sell This Item Message.
							Messenger.error(player, Messages.Earnings.Sale.SaleDetails.SaleQuantity.getCannotBeSold());
						}else {

							// Selling exactly what is held is allowed; asking for 10 with 7 held
							// reports a shortfall of 3.
							if (amount <= inventoryAmount) {

								SellPriceData priceConfig = SellPriceData.getInstance(CompMaterial.fromMaterial(hand.getType()));
								double price = priceConfig.getPrice();

								double earnings = amount*price;

								eco.addBalance(earnings);

								Messenger.success(player, Messages.Earnings.Sale.earningsMessage(CompMaterial.fromMaterial(hand.getType()),
										amount, earnings));

								InventoryItems.takeItems(player, hand.getType(), amount);

							}else {
								// You Do Not Have X Amount Of The Material Message.
								Messenger.error(player, Messages.Earnings.Sale.SaleDetails.SaleQuantity.quantityMessage(CompMaterial.fromMaterial(hand.getType()),
										amount-inventoryAmount));
							}


						}


					}else {
						// Empty Hand Message.
						Messenger.error(player, Messages.Earnings.Sale.SaleDetails.SaleQuantity.getEmptyHand());
					}


				}catch(final NumberFormatException exc) {
					Messenger.error(player, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
				}


			}
		}



	}

	/**
	 * Sells All Materials From Player's inventory.
	 *
	 * @param player - Player
	 */
	public static void sellAllItems(Player player) {

		EconomyAccount eco = EconomyAccount.getAccount(player);
		PlayerInventory inventory = player.getInventory();

		double earnings = 0;
		int amount = 0;
		SellItemStore config = SellItemStore.getInstance();

		for (final ItemStack item : inventory) {
			if (item != null) {
				if (config.containsMaterial(CompMaterial.fromMaterial(item.getType()))) {
					// If Sell Config Has The Material
					SellPriceData priceConfig = SellPriceData.getInstance(CompMaterial.fromMaterial(item.getType()));
					double price = priceConfig.getPrice();
					// countItems totals the material across the whole inventory, not just this
					// stack, and the material is removed right after. When a later stack of the
					// same material comes up, the recount finds none and adds nothing.
					int currentAmount = InventoryItems.countItems(player, item.getType());
					// The count is added even when it is zero; only earnings decides the outcome
					// below.
					amount = amount + currentAmount;
					if (currentAmount > 0) {
						earnings =  earnings + (price * currentAmount);
						InventoryItems.removeMaterialItems(player, item.getType());
					}


				}
			}
		}

		// A zero total, whether from having no sellable items or from prices of 0, sends the
		// nothing-to-sell message and credits nothing.
		if (earnings != 0) {
			eco.addBalance(earnings);
			// We've Sold Amount Items Message.
			Messenger.success(player, Messages.Earnings.Earning.earningsMessage(amount, earnings));
		}else {
			// You Had No Items You Could Sell Message.
			Messenger.error(player, Messages.Earnings.Earning.getNothingToSell());
		}

	}

	/**
	 * Shows The Player's Tokens, Or Another Player's Tokens
	 *
	 * @param sender - Player Sender
	 * @param args - Optional Player Name
	 */
	public static void showTokens(Player sender, String[] args) {
		final EconomyAccount account = EconomyAccount.getAccount(sender);
		if (args.length == 0) {
			// Own tokens
			Messenger.info(sender, Messages.Tokens.tokensMessage(account));
		} else if (args.length == 1) {
			Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				Messenger.error(sender, "Please Enter a Online Player's Name");
			} else if (!target.equals(sender)) {
				// Another player's tokens
				Messenger.info(sender, Messages.Tokens.tokensMessage(target, EconomyAccount.getAccount(target).getTokens()));
			} else {
				Messenger.info(sender, Messages.Tokens.tokensMessage(account));
			}
		}

	}

	/**
	 * Opens SellListMenu over the sell store's items, while sellItems with no arguments opens
	 * SellMenu.
	 */
	public static void showSellPrices(Player player) {
		SellItemStore config = SellItemStore.getInstance();
		List<ItemStack> list = config.getItemStacks();
		new SellListMenu(list).displayTo(player);
	}

	/**
	 * The Tokens Top
	 *
	 * @param player
	 */
	public static void showTokenTop(Player player) {
		// The token ranking reads getTokens directly.
		final List<BalanceEntry> balances = ranking.getInstance().getRanking(EconomyAccount::getTokens);

		// Unlike the balance top, rank starts at 1 and is incremented after printing; both lists
		// show #1 to #10.
		int rank = 1;
		int limit = 0;

		if (!EconomySettings.getInstance().isTopFormatMenu()) {
			Common.tellNoPrefix(player, Common.chatLineSmooth());
			Common.tellNoPrefix(player, "&6&lTokens Top");

			for (final BalanceEntry entry : balances) {

				if (limit == 10) {
					break;
				}

				final double tokens = entry.getValue();
				Common.tellNoPrefix(player,
						"&f#" + rank + " &7- &f" + entry.getPlayer().getName() + " &7("
								+ EconomyFormat.formatMoney(tokens)
								+ " Tokens )");

				rank++;
				limit++;
			}

			Common.tellNoPrefix(player, Common.chatLineSmooth());

		}else {

			new TokensTopMenu(balances).displayTo(player);

		}


	}

	/**
	 * Throws on any attempt to construct the class, since it holds only static handlers.
	 */
	private EconomyCommands() {
		throw new UnsupportedOperationException(
				"This is a utility class and cannot be instantiated");
	}
}
