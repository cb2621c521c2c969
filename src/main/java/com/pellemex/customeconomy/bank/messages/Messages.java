/*
 * Builds the chat texts the economy plugin sends to players and admins, as a tree of nested static
 * holder classes grouped by feature: balances, tokens, banknotes, selling, exchange, buying, admin
 * economy settings and the eco command. Every method is static and starts from a template held in
 * EconomyLocalization. Plain getters return a stored string as it is. The other methods call find
 * with placeholder names, then replace with values listed in that same order, and return
 * getReplacedMessageJoined. Numbers are passed through EconomyFormat first: formatMoney for money
 * and tokens, formatAmount for counts. This class declares no fields, so each call reflects
 * whatever EconomyLocalization holds at that moment.
 */
package com.pellemex.customeconomy.bank.messages;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.bank.EconomyFormat;
import com.pellemex.customeconomy.bank.EconomyLocalization;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Outer holder class. Callers reach a message through its nested path, such as
 * Messages.Balance.balanceMessage. Because of this, moving a method to another holder changes the
 * qualified name every caller has to use.
 */
public final class Messages {
    /**
     * The constructor throws instead of only being private, so even reflective construction cannot
     * complete. Each nested holder that declares a constructor repeats the same guard.
     */
    private Messages(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Returns the admin menuOpen text exactly as EconomyLocalization holds it, with no find or
     * replace step.
     */
    public static String getMenuOpen() {
        return EconomyLocalization.AdminMessages.menuOpen;
    }

    /**
     * Money-balance texts shown to players. Messages.Tokens has the token versions with a matching
     * layout. The admin balance texts live in Messages.Economy.Balance, a different class with the
     * same simple name.
     */
    public static final class Balance {

        private Balance(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        /**
         * Reads the balance from the account and puts formatMoney of it into the single "balance"
         * placeholder. The getBalance call is an argument of replace, so a null account throws
         * NullPointerException only after find has run.
         */
        public static String balanceMessage(EconomyAccount account) {
            return EconomyLocalization.PlayerMessages.BalanceMessages.yours
                    .find("balance")
                    .replace(
                            EconomyFormat.formatMoney(account.getBalance())
                    )
                    .getReplacedMessageJoined();
        }

        /**
         * Fills "player" and "balance" for another player's balance. The balance comes from the
         * caller rather than from an account, so any value already read or computed can be shown.
         */
        public static String balancePlayerMessage(Player player, double balance) {
            return EconomyLocalization.PlayerMessages.BalanceMessages.players
                    .find("player", "balance")
                    .replace(
                            player,
                            EconomyFormat.formatMoney(balance)
                    )
                    .getReplacedMessageJoined();
        }

        /**
         * Texts for paying money between players: the paying error plus the sent and received
         * templates. Both of those fill "player" with a name and "balance" with a formatted
         * amount.
         */
        public static final class BalancePlayer {

            private BalancePlayer(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the BalanceMessages error text as stored; nothing is substituted into it.
             */
            public static String getPayingError() {
                return EconomyLocalization.PlayerMessages.BalanceMessages.error;
            }

            /**
             * The "balance" placeholder gets formatMoney of the transferred amount, not an account
             * total. A null player throws NullPointerException at getName, while the replace
             * arguments are being evaluated.
             */
            public static String balanceSentMessage(Player player, double amount){
                return EconomyLocalization.PlayerMessages.BalanceMessages.sent
                        .find("player", "balance")
                        .replace(
                                player.getName(),
                                EconomyFormat.formatMoney(amount))
                        .getReplacedMessageJoined();
            }

            /**
             * Mirror of balanceSentMessage that reads the received template. It uses the same two
             * placeholders, in the same order, with the same null behaviour.
             */
            public static String balanceReceivedMessage(Player player, double amount){
                return EconomyLocalization.PlayerMessages.BalanceMessages.received
                        .find("player", "balance")
                        .replace(
                                player.getName(),
                                EconomyFormat.formatMoney(amount)
                        )
                        .getReplacedMessageJoined();
            }
        }

        /**
         * Holds only the notEnough text. Callers reach it as
         * Messages.Balance.BalanceDetails.getNotEnough.
         */
        public static final class BalanceDetails{

            private BalanceDetails(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the stored notEnough string; no amount is checked here.
             */
            public static String getNotEnough() {
                return EconomyLocalization.PlayerMessages.BalanceMessages.notEnough;
            }
        }
    }

    /**
     * Token counterpart of Messages.Balance. It reads the TokensMessages templates and fills
     * "tokens" wherever the balance versions fill "balance", and token amounts still go through
     * formatMoney.
     */
    public static final class Tokens {

        private Tokens(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        /**
         * account must not be null, because its tokens are read before formatting.
         */
        public static String tokensMessage(EconomyAccount account) {
            return EconomyLocalization.PlayerMessages.TokensMessages.yours
                .find("tokens")
                .replace(
                    EconomyFormat.formatMoney(account.getTokens())
                )
                .getReplacedMessageJoined();
        }

        /**
         * Overload chosen by parameter types. This one puts another player's token count into the
         * players template under "player" and "tokens", taking the count from the caller instead
         * of reading it from an account.
         */
        public static String tokensMessage(Player player, double tokens) {
            return EconomyLocalization.PlayerMessages.TokensMessages.players
                    .find("player", "tokens")
                    .replace(
                            player,
                            EconomyFormat.formatMoney(tokens)
                    )
                    .getReplacedMessageJoined();
        }

        /**
         * Token transfer texts, parallel to Messages.Balance.BalancePlayer. Unlike the balance
         * side, its not-enough text sits one level deeper, in TokensPlayerDetails.
         */
        public static final class TokensPlayer {

            private TokensPlayer(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the TokensMessages error text unchanged.
             */
            public static String getPayingError() {
                return EconomyLocalization.PlayerMessages.TokensMessages.error;
            }

            /**
             * Fills "player" with player.getName() and "tokens" with formatMoney(amount). A null
             * player throws NullPointerException during the replace step.
             */
            public static String tokensSentMessage(Player player, double amount){
                return EconomyLocalization.PlayerMessages.TokensMessages.sent
                        .find("player", "tokens")
                        .replace(
                                player.getName(),
                                EconomyFormat.formatMoney(amount))
                        .getReplacedMessageJoined();
            }

            /**
             * Same two placeholders and null behaviour as tokensSentMessage, but reads the
             * received template.
             */
            public static String tokensReceivedMessage(Player player, double amount){
                return EconomyLocalization.PlayerMessages.TokensMessages.received
                        .find("player", "tokens")
                        .replace(
                                player.getName(),
                                EconomyFormat.formatMoney(amount)
                        )
                        .getReplacedMessageJoined();
            }

            /**
             * Nested inside TokensPlayer, so the path is
             * Messages.Tokens.TokensPlayer.TokensPlayerDetails.getNotEnough. The balance side
             * reaches its equivalent through Messages.Balance.BalanceDetails.
             */
            public static final class TokensPlayerDetails{

                private TokensPlayerDetails(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Returns the stored TokensMessages notEnough string, with no amount check.
                 */
                public static String getNotEnough() {
                    return EconomyLocalization.PlayerMessages.TokensMessages.notEnough;
                }
            }
        }
    }

    /**
     * Banknote texts, split into Claimed and Withdrawn. Each has a balance variant and a tokens
     * variant that fill a single placeholder from a number the caller supplies.
     */
    public static final class Currency {

        private Currency(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }
        /**
         * Texts from the ClaimedBanknoteMessages templates.
         */
        public static final class Claimed{

            private Claimed(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Puts formatMoney of the number passed in into "balance"; nothing is looked up from
             * an account. For 250.5, the placeholder gets the text formatMoney returns for 250.5.
             */
            public static String balanceMessage(double balance) {
                return EconomyLocalization.BanknoteMessages.ClaimedBanknoteMessages.balance
                        .find("balance")
                        .replace(
                                EconomyFormat.formatMoney(balance)
                        )
                        .getReplacedMessageJoined();
            }

            /**
             * The token counterpart of balanceMessage above, filling "tokens".
             */
            public static String tokensMessage(double tokens) {
                return EconomyLocalization.BanknoteMessages.ClaimedBanknoteMessages.tokens
                        .find("tokens")
                        .replace(
                                EconomyFormat.formatMoney(tokens)
                        )
                        .getReplacedMessageJoined();
            }
        }

        /**
         * Texts from the WithdrawnBanknoteMessages templates, plus the withdrawal error texts in
         * WithdrawnErrors.
         */
        public static final class Withdrawn{

            private Withdrawn(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Same shape as Claimed.balanceMessage, but reads the withdrawn template, so the two
             * can word the same amount differently.
             */
            public static String balanceMessage(double balance) {
                return EconomyLocalization.BanknoteMessages.WithdrawnBanknoteMessages.balance
                        .find("balance")
                        .replace(
                                EconomyFormat.formatMoney(balance)
                        )
                        .getReplacedMessageJoined();
            }

            /**
             * The token counterpart of balanceMessage above, filling "tokens".
             */
            public static String tokensMessage(double tokens) {
                return EconomyLocalization.BanknoteMessages.WithdrawnBanknoteMessages.tokens
                        .find("tokens")
                        .replace(
                                EconomyFormat.formatMoney(tokens)
                        )
                        .getReplacedMessageJoined();
            }

            /**
             * Fixed error texts for withdrawal. All three getters return stored strings without
             * substitution.
             */
            public static final class WithdrawnErrors {

                private WithdrawnErrors(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Returns the zeroOrLess text. No amount is compared here; this method supplies
                 * only the wording.
                 */
                public static String getZeroOrLess() {
                    return EconomyLocalization.BanknoteMessages.WithdrawnBanknoteMessages.zeroOrLess;
                }

                /**
                 * Returns the stored type text from WithdrawnBanknoteMessages.
                 */
                public static String getTypeError(){
                    return EconomyLocalization.BanknoteMessages.WithdrawnBanknoteMessages.type;
                }

                /**
                 * Returns the stored fullInventory text; the inventory is not inspected here.
                 */
                public static String getFullInventory(){
                    return EconomyLocalization.BanknoteMessages.WithdrawnBanknoteMessages.fullInventory;
                }
            }
        }
    }

    /**
     * Selling texts. Sale covers selling a single item type, with its details and summary errors.
     * Earning reads the SellAllMessages templates.
     */
    public static final class Earnings {

        private Earnings(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        public static final class Sale {

            private Sale(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Fills three placeholders in order: "item" from formatCompMaterial, "quantity" from
             * formatAmount, "earnings" from formatMoney. For 64 items at 12.5, quantity gets
             * formatAmount(64) and earnings gets formatMoney(12.5). No multiplication happens
             * here, so the price the caller passes is exactly what appears.
             */
            public static String earningsMessage(CompMaterial compMaterial, int quantity, double price){
                return EconomyLocalization.SellingMessages.SellMessages.itemSold.
                        find("item", "quantity", "earnings")
                        .replace(
                                EconomyFormat.formatCompMaterial(compMaterial),
                                EconomyFormat.formatAmount(quantity),
                                EconomyFormat.formatMoney(price)
                        )
                        .getReplacedMessageJoined();
            }

            /**
             * Groups the per-item selling errors under SaleQuantity.
             */
            public static final class SaleDetails {

                private SaleDetails(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }
                /**
                 * Errors about the amount held or requested when selling one item.
                 */
                public static final class SaleQuantity {

                    private SaleQuantity(){
                        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                    }

                    /**
                     * Returns amountCannotBeSold. This is a different field from the cannotBeSold
                     * text that SaleSummaryDetails.getCannotBeSold returns.
                     */
                    public static String getCannotBeSold() {
                        return EconomyLocalization.SellingMessages.SellMessages.amountCannotBeSold;
                    }

                    /**
                     * The item text comes from material.name() rather than formatCompMaterial as
                     * in earningsMessage, so the output of name() goes in unformatted. The amount
                     * goes through formatAmount into "quantity". A null material throws
                     * NullPointerException.
                     */
                    public static String quantityMessage(CompMaterial material, int amount) {
                        return EconomyLocalization.SellingMessages.SellMessages.missingItems
                                .find("item", "quantity")
                                .replace(
                                        material.name(),
                                        EconomyFormat.formatAmount(amount)
                                )
                                .getReplacedMessageJoined();
                    }

                    /**
                     * Reads amountAir, which is distinct from the air field that
                     * SaleSummaryDetails.getEmptyHand returns. The two getters share a name but
                     * can show different texts.
                     */
                    public static String getEmptyHand() {
                        return EconomyLocalization.SellingMessages.SellMessages.amountAir;
                    }
                }
            }
            /**
             * Groups the summary-level selling errors under SaleSummaryDetails.
             */
            public static final class SaleSummary {

                private SaleSummary(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                public static final class SaleSummaryDetails {

                    private SaleSummaryDetails(){
                        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                    }

                    /**
                     * Returns SellMessages.air; compare SaleQuantity.getEmptyHand, which returns
                     * amountAir.
                     */
                    public static String getEmptyHand() {
                        return EconomyLocalization.SellingMessages.SellMessages.air;
                    }

                    /**
                     * Returns SellMessages.cannotBeSold, not the amountCannotBeSold field used by
                     * SaleQuantity.
                     */
                    public static String getCannotBeSold(){
                        return EconomyLocalization.SellingMessages.SellMessages.cannotBeSold;
                    }
                }
            }
        }

        /**
         * Texts from the SellAllMessages templates: an error and a summary.
         */
        public static final class Earning {

            private Earning(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the stored SellAllMessages error text.
             */
            public static String getNothingToSell() {
                return EconomyLocalization.SellingMessages.SellAllMessages.error;
            }

            /**
             * Puts formatAmount(amount) into "quantity" and formatMoney(earnings) into "earnings".
             * For 320 items earning 1600.0, those two placeholders get the formatted forms of 320
             * and 1600.0.
             */
            public static String earningsMessage(int amount, double earnings) {
                return EconomyLocalization.SellingMessages.SellAllMessages.summary
                        .find("quantity", "earnings")
                        .replace(
                                EconomyFormat.formatAmount(amount),
                                EconomyFormat.formatMoney(earnings)
                        )
                        .getReplacedMessageJoined();
            }
        }
    }

    /**
     * Player exchange menu texts. They are separate from the admin exchange texts in
     * Messages.Economy.Trade, which use "from_material" and "to_material" as placeholder names.
     */
    public static final class Exchange {

        private Exchange(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        /**
         * Returns the exchange menu open text as stored.
         */
        public static String getMenuOpen(){
            return EconomyLocalization.ExchangeMessages.ExchangeMenuMessages.open;
        }

        /**
         * Fills four placeholders in this order: from_item, from_quantity, to_item, to_quantity.
         * Item names come from Material.name(), the Bukkit enum constant such as DIAMOND, and
         * quantities go through formatAmount. Swapping the from and to arguments swaps the two
         * sides in the text.
         */
        public static String tradeMessage(Material from, int amountFrom, Material to, int amountTo){
            return EconomyLocalization.ExchangeMessages.ExchangeMenuMessages.success
                    .find("from_item", "from_quantity", "to_item", "to_quantity")
                    .replace(
                            from.name(),
                            EconomyFormat.formatAmount(amountFrom),
                            to.name(),
                            EconomyFormat.formatAmount(amountTo))
                    .getReplacedMessageJoined();
        }

        /**
         * Exchange errors about inventory space and missing items.
         */
        public static final class Quantity {

            private Quantity(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the inventoryFull text unchanged.
             */
            public static String getInventoryFull() {
                return EconomyLocalization.ExchangeMessages.ExchangeMenuMessages.inventoryFull;
            }

            /**
             * Passes the Material object itself for "item" instead of calling name() as
             * tradeMessage does, and passes formatAmount(amountFrom) for "quantity".
             */
            public static String quantityMessage(Material material, int amountFrom){
                return EconomyLocalization.ExchangeMessages.ExchangeMenuMessages.neededItemsMissing
                        .find("item", "quantity")
                        .replace(material, EconomyFormat.formatAmount(amountFrom))
                        .getReplacedMessageJoined();
            }
        }
    }

    /**
     * Buying texts, all grouped under Inventory.
     */
    public static final class Buy {

        private Buy(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        /**
         * Buying menu texts read from BuyingMenuMessages.
         */
        public static final class Inventory {

            private Inventory(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the buying menu open text as stored.
             */
            public static String getMenuOpen() {
                return EconomyLocalization.BuyingMessages.BuyingMenuMessages.open;
            }

            /**
             * amount is a double but goes through formatAmount as a count into "quantity". The
             * CompMaterial object itself fills "item".
             */
            public static String boughtMessage(CompMaterial compMaterial, double amount) {
                return EconomyLocalization.BuyingMessages.BuyingMenuMessages.success
                        .find("item", "quantity")
                        .replace(compMaterial, EconomyFormat.formatAmount(amount))
                        .getReplacedMessageJoined();
            }

            /**
             * Buying errors with no placeholders.
             */
            public static final class InventoryDetails {

                private InventoryDetails(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Returns the BuyingMenuMessages nothing field.
                 */
                public static String getNoAmount() {
                    return EconomyLocalization.BuyingMessages.BuyingMenuMessages.nothing;
                }

                /**
                 * Returns the BuyingMenuMessages fullInventory field.
                 */
                public static String getFullInventory(){
                    return EconomyLocalization.BuyingMessages.BuyingMenuMessages.fullInventory;
                }
            }
        }
    }

    /**
     * Holds GeneralDetails, which reads from PlayerMessages.GeneralMessages.
     */
    public static final class General {

        private General(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        public static final class GeneralDetails {

            private GeneralDetails(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the GeneralMessages header field, with no substitution.
             */
            public static String getNoItem() {
                return EconomyLocalization.PlayerMessages.GeneralMessages.header;
            }

            /**
             * Returns the GeneralMessages footer field, with no substitution.
             */
            public static String getNothingChanged(){
                return EconomyLocalization.PlayerMessages.GeneralMessages.footer;
            }
        }
    }

    /**
     * Admin texts: balance and token edits, sell and buy list management, economy type, exchange
     * trade setup and the top menu.
     */
    public static final class Economy {

        private Economy(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        /**
         * Admin balance texts from AdminBalanceMessages.
         */
        public static final class Balance {

            private Balance(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Holds the admin-side subtraction failure text for balances.
             */
            public static final class SubtractBalance{

                private SubtractBalance(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Fills "player" from getName, "subtract_balance" from the requested amount and
                 * "balance" from the current balance, both amounts through formatMoney.
                 * Subtracting 500 from a player holding 200 puts the formatted 500 and the
                 * formatted 200 into those two slots.
                 */
                public static String subtractBalanceErrorMessage(Player player, double amount, double balance){
                    return EconomyLocalization.AdminMessages.AdminBalanceMessages.subtractError
                            .find("player", "subtract_balance", "balance")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount),
                                    EconomyFormat.formatMoney(balance)
                            )
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Admin balance-change texts: the no-player error and the success message.
             */
            public static final class BalanceChange{

                private BalanceChange(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Returns the AdminBalanceMessages error text as stored.
                 */
                public static String getNoPlayer() {
                    return EconomyLocalization.AdminMessages.AdminBalanceMessages.error;
                }

                /**
                 * oldBalance fills "balance" and newBalance fills "change". For 100 going to 150,
                 * "change" shows the formatted 150, the new total, not the difference of 50.
                 */
                public static String balanceChangeMessage(Player player, double oldBalance, double newBalance){
                    return EconomyLocalization.AdminMessages.AdminBalanceMessages.success
                            .find("player", "balance", "change")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(oldBalance),
                                    EconomyFormat.formatMoney(newBalance)
                            )
                            .getReplacedMessageJoined();
                }
            }
        }

        /**
         * Admin token texts read from AdminTokensMessages, with the same layout as
         * Economy.Balance.
         */
        public static class Tokens{

            public static final class SubtractTokens{

                private SubtractTokens(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Same shape as SubtractBalance, with "subtract_tokens" taking the requested
                 * amount and "tokens" the current count, both through formatMoney.
                 */
                public static String subtractTokensErrorMessage(Player player, double amount, double tokens){
                    return EconomyLocalization.AdminMessages.AdminTokensMessages.subtractError
                            .find("player", "subtract_tokens", "tokens")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount),
                                    EconomyFormat.formatMoney(tokens)
                            )
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Admin token-change texts: the no-player error and the success message.
             */
            public static final class TokensChange{

                private TokensChange(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Returns the AdminTokensMessages error text as stored.
                 */
                public static String getNoPlayer() {
                    return EconomyLocalization.AdminMessages.AdminTokensMessages.error;
                }

                /**
                 * Reuses the placeholder names "balance" and "change" for tokens. oldBalance fills
                 * "balance" and newBalance fills "change", so the AdminTokensMessages success
                 * template is filled through those two names.
                 */
                public static String tokensChangeMessage(Player player, double oldBalance, double newBalance){
                    return EconomyLocalization.AdminMessages.AdminTokensMessages.success
                            .find("player", "balance", "change")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(oldBalance),
                                    EconomyFormat.formatMoney(newBalance)
                            )
                            .getReplacedMessageJoined();
                }
            }
        }

        /**
         * Admin sell-list texts: adding with a price, changing a price, removing, and cancelling a
         * removal.
         */
        public static final class SellList{

            private SellList(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Texts for adding an item to the sell list, with its errors in PriceItem.
             */
            public static final class Price{

                private Price(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * amount is the listed price; it goes through formatMoney into "price", while the
                 * CompMaterial object fills "item".
                 */
                public static String itemAddedMessage(CompMaterial material, double amount){
                    return EconomyLocalization.AdminMessages.AdminSellListMessages.addSuccess
                            .find("item", "price")
                            .replace(material, EconomyFormat.formatMoney(amount))
                            .getReplacedMessageJoined();
                }

                /**
                 * Errors when adding to the sell list.
                 */
                public static final class PriceItem{

                    private PriceItem(){
                        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                    }

                    /**
                     * Returns addMissingMaterial unchanged.
                     */
                    public static String getMissingMaterial() {
                        return EconomyLocalization.AdminMessages.AdminSellListMessages.addMissingMaterial;
                    }

                    /**
                     * Fills only "item", with the CompMaterial object.
                     */
                    public static String itemAlreadyListedMessage(CompMaterial material){
                        return EconomyLocalization.AdminMessages.AdminSellListMessages.addAlreadyOnList
                                .find("item")
                                .replace(material)
                                .getReplacedMessageJoined();
                    }
                }
            }

            /**
             * Sell-list price edit text.
             */
            public static final class PriceChange{

                private PriceChange(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * old_price and new_price take oldPrice and newPrice in that order, both through
                 * formatMoney. Raising a price from 10 to 12 puts the formatted 10 into old_price
                 * and the formatted 12 into new_price.
                 */
                public static String priceChangeMessage(CompMaterial material, double oldPrice, double newPrice){
                    return EconomyLocalization.AdminMessages.AdminSellListMessages.editSuccess
                            .find("item", "old_price", "new_price")
                            .replace(
                                    material,
                                    EconomyFormat.formatMoney(oldPrice),
                                    EconomyFormat.formatMoney(newPrice)
                            )
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Sell-list removal text.
             */
            public static final class ItemDisplay{

                private ItemDisplay(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Fills "item" in the removeSuccess template with the CompMaterial object.
                 */
                public static String itemRemovedMessage(CompMaterial material){
                    return EconomyLocalization.AdminMessages.AdminSellListMessages.removeSuccess
                            .find("item")
                            .replace(material)
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Declared directly in SellList rather than in a nested holder, so callers reach it as
             * Messages.Economy.SellList.removeCancelMessage.
             */
            public static String removeCancelMessage(CompMaterial material){
                return EconomyLocalization.AdminMessages.AdminSellListMessages.removeCancel
                        .find("item")
                        .replace(material)
                        .getReplacedMessageJoined();
            }
        }

        /**
         * Texts about which economy backend is in use, plus the error returned by getVaultMissing.
         */
        public static final class EconomyType{

            private EconomyType(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the AdminEconomyTypeMessages error field as stored.
             */
            public static String getVaultMissing() {
                return EconomyLocalization.AdminMessages.AdminEconomyTypeMessages.error;
            }

            /**
             * Two fixed confirmations, one per backend.
             */
            public static final class Using{

                private Using(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Returns the vault field unchanged.
                 */
                public static String getUsingVault(){
                    return EconomyLocalization.AdminMessages.AdminEconomyTypeMessages.vault;
                }

                /**
                 * Returns the customEconomy field unchanged.
                 */
                public static String getUsingCustomEconomy() {
                    return EconomyLocalization.AdminMessages.AdminEconomyTypeMessages.customEconomy;
                }
            }
        }

        /**
         * Admin exchange setup texts from AdminExchangeMessages.
         */
        public static final class Trade{

            private Trade(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * The placeholder names are "from_material" and "to_material", not the "from_item" and
             * "to_item" used by Messages.Exchange.tradeMessage.
             */
            public static String tradeMessage(Material fromItemMaterial, int fromAmount, Material toItemMaterial, int toAmount){
                // The Material objects go straight into replace for the material placeholders,
                // while both quantities go through formatAmount.
                return EconomyLocalization.AdminMessages.AdminExchangeMessages.addSuccess
                        .find("from_material", "from_quantity", "to_material", "to_quantity")
                        .replace(
                                fromItemMaterial,
                                EconomyFormat.formatAmount(fromAmount),
                                toItemMaterial,
                                EconomyFormat.formatAmount(toAmount)
                        )
                        .getReplacedMessageJoined();
            }

            /**
             * Admin exchange removal texts.
             */
            public static final class TradeSummary{

                private TradeSummary(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Returns the AdminExchangeMessages cancel text as stored.
                 */
                public static String getRemoveCancel() {
                    return EconomyLocalization.AdminMessages.AdminExchangeMessages.cancel;
                }

                /**
                 * Takes strings that are already formatted and inserts them unchanged, so callers
                 * must apply any EconomyFormat call themselves.
                 */
                public static String tradeRemovedMessage(String fromItem, String fromQuantity, String toItem, String toQuantity){
                    return EconomyLocalization.AdminMessages.AdminExchangeMessages.removeSuccess
                            .find("from_material", "from_quantity", "to_material", "to_quantity")
                            .replace(
                                    fromItem,
                                    fromQuantity,
                                    toItem,
                                    toQuantity
                            )
                            .getReplacedMessageJoined();
                }
            }
        }

        /**
         * Admin buy-list texts, parallel to SellList but read from AdminBuyListMessages, with
         * holders named after Material.
         */
        public static final class BuyList{

            private BuyList(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Takes a Bukkit Material, while the other BuyList methods take CompMaterial. Either
             * way, the object fills "item" directly.
             */
            public static String removeCancelMessage(Material material) {
                return EconomyLocalization.AdminMessages.AdminBuyListMessages.removeCancel
                        .find("item")
                        .replace(material)
                        .getReplacedMessageJoined();
            }

            /**
             * Buy-list removal text.
             */
            public static final class MaterialDisplay{

                private MaterialDisplay(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Fills "item" in the buy-list removeSuccess template with the CompMaterial
                 * object.
                 */
                public static String materialRemovedMessage(CompMaterial material) {
                    return EconomyLocalization.AdminMessages.AdminBuyListMessages.removeSuccess
                            .find("item")
                            .replace(material)
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Buy-list add text, with its errors in MaterialItem.
             */
            public static final class MaterialPrice{

                private MaterialPrice(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Puts formatMoney(amount) into "price" and the CompMaterial object into "item".
                 */
                public static String materialAddedMessage(CompMaterial material, double amount){
                    return EconomyLocalization.AdminMessages.AdminBuyListMessages.addSuccess
                            .find("item", "price")
                            .replace(material, EconomyFormat.formatMoney(amount))
                            .getReplacedMessageJoined();
                }

                /**
                 * Errors when adding to the buy list.
                 */
                public static final class MaterialItem{

                    private MaterialItem(){
                        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                    }

                    /**
                     * Returns addMissingMaterial from AdminBuyListMessages unchanged.
                     */
                    public static String getMissingMaterial() {
                        return EconomyLocalization.AdminMessages.AdminBuyListMessages.addMissingMaterial;
                    }

                    /**
                     * Fills only "item", with the CompMaterial object.
                     */
                    public static String materialAlreadyListedMessage(CompMaterial material){
                        return EconomyLocalization.AdminMessages.AdminBuyListMessages.addAlreadyOnList
                                .find("item")
                                .replace(material)
                                .getReplacedMessageJoined();
                    }
                }
            }

            /**
             * Buy-list price edit text.
             */
            public static final class MaterialPriceChange{

                private MaterialPriceChange(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Same placeholder order as SellList.PriceChange: old_price takes oldPrice and
                 * new_price takes newPrice, both through formatMoney.
                 */
                public static String materialPriceChangeMessage(CompMaterial material, double oldPrice, double newPrice){
                    return EconomyLocalization.AdminMessages.AdminBuyListMessages.editSuccess
                            .find("item", "old_price", "new_price")
                            .replace(
                                    material,
                                    EconomyFormat.formatMoney(oldPrice),
                                    EconomyFormat.formatMoney(newPrice)
                            )
                            .getReplacedMessageJoined();
                }
            }
        }

        /**
         * Admin top-menu text.
         */
        public static final class TopMenu{

            private TopMenu(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * economyType goes into "type" as given, with no EconomyFormat call, so callers pass
             * the finished label.
             */
            public static String topMenuTypeMessage(String economyType){
                return EconomyLocalization.AdminMessages.AdminTopMenuMessages.topMenuType
                        .find("type")
                        .replace(economyType)
                        .getReplacedMessageJoined();
            }
        }
    }

    /**
     * Texts for the eco command: argument errors, then add, set and subtract confirmations. Each
     * of those three is split into a holder reading admin* templates and one reading player*
     * templates.
     */
    public static final class Command{

        private Command(){
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        /**
         * Permission and argument errors.
         */
        public static final class Arguments{

            private Arguments(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Returns the CommandMessages noPermission text as stored.
             */
            public static String getNoPermission() {
                return EconomyLocalization.PlayerMessages.CommandMessages.noPermission;
            }

            /**
             * Uses only label[1], the second element. An array with fewer than two elements throws
             * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException. For
             * {"set", "abc"}, "args" gets "abc" unformatted.
             */
            public static String argumentMessage(String[] label){
                return EconomyLocalization.EcoCommandMessages.EcoErrorMessages.type
                        .find("args")
                        .replace(label[1])
                        .getReplacedMessageJoined();
            }
        }

        /**
         * Add confirmations, split between the admin* templates in AddPlayer and the player*
         * templates in AddPlayerAlt.
         */
        public static final class Add{

            private Add(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Reads adminBalance and adminTokens. AddPlayerAlt fills the same placeholders from
             * playerBalance and playerTokens.
             */
            public static final class AddPlayer{

                private AddPlayer(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Fills "player" with the name and "add_balance" with formatMoney(amount).
                 */
                public static String addBalanceMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoAddMessages.adminBalance
                            .find("player", "add_balance")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }

                /**
                 * Fills "player" with the name and "add_tokens" with formatMoney(amount).
                 */
                public static String addTokensMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoAddMessages.adminTokens
                            .find("player", "add_tokens")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Same placeholders as AddPlayer, but reads the player* templates.
             */
            public static final class AddPlayerAlt{

                private AddPlayerAlt(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Same placeholders and order as AddPlayer.addBalanceMessage, but reads
                 * playerBalance.
                 */
                public static String addBalanceMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoAddMessages.playerBalance
                            .find("player", "add_balance")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }

                /**
                 * Same placeholders and order as AddPlayer.addTokensMessage, but reads
                 * playerTokens.
                 */
                public static String addTokensMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoAddMessages.playerTokens
                            .find("player", "add_tokens")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }
            }
        }

        /**
         * Set confirmations: SetPlayer for the amount set, SetPlayerChange for before and after
         * values.
         */
        public static final class Set{

            private Set(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            public static final class SetPlayer{

                private SetPlayer(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Puts formatMoney(amount) into "set_balance", the amount being set.
                 */
                public static String setBalanceMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoSetMessages.adminBalance
                            .find("player", "set_balance")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }

                /**
                 * Puts formatMoney(amount) into "set_tokens".
                 */
                public static String setTokensMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoSetMessages.adminTokens
                            .find("player", "set_tokens")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Reads the player* set templates, each with a third "change" placeholder.
             */
            public static final class SetPlayerChange{

                private SetPlayerChange(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * oldBalance fills "set_balance" and newBalance fills "change". Here set_balance
                 * shows the value before the change, whereas in SetPlayer it shows the amount set.
                 */
                public static String setBalanceChangeMessage(Player player, double oldBalance, double newBalance){
                    return EconomyLocalization.EcoCommandMessages.EcoSetMessages.playerBalance
                            .find("player", "set_balance", "change")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(oldBalance),
                                    EconomyFormat.formatMoney(newBalance)
                            )
                            .getReplacedMessageJoined();
                }

                /**
                 * Same order as setBalanceChangeMessage: the old token count goes into
                 * "set_tokens" and the new one into "change".
                 */
                public static String setTokensChangeMessage(Player player, double oldBalance, double newBalance){
                    return EconomyLocalization.EcoCommandMessages.EcoSetMessages.playerTokens
                            .find("player", "set_tokens", "change")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(oldBalance),
                                    EconomyFormat.formatMoney(newBalance)
                            )
                            .getReplacedMessageJoined();
                }
            }
        }

        /**
         * Subtract confirmations and their failure texts.
         */
        public static final class Subtract{

            private Subtract(){
                throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
            }

            /**
             * Reads the admin* subtract templates, with failures in SubtractPlayerError.
             */
            public static final class SubtractPlayer{

                private SubtractPlayer(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Command-side subtraction failures. The admin panel's equivalents, in
                 * Economy.Balance.SubtractBalance and Economy.Tokens.SubtractTokens, use the same
                 * placeholders but other templates.
                 */
                public static final class SubtractPlayerError{

                    private SubtractPlayerError(){
                        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                    }

                    /**
                     * Fills "player", then "subtract_balance" with the requested amount and
                     * "balance" with the current balance, both through formatMoney.
                     */
                    public static String subtractBalanceErrorMessage(Player player, double amount, double balance){
                        return EconomyLocalization.EcoCommandMessages.EcoSubtractMessages.adminErrorBalance
                                .find("player", "subtract_balance", "balance")
                                .replace(
                                        player.getName(),
                                        EconomyFormat.formatMoney(amount),
                                        EconomyFormat.formatMoney(balance)
                                )
                                .getReplacedMessageJoined();
                    }

                    /**
                     * Fills "player", then "subtract_tokens" with the requested amount and
                     * "tokens" with the current count, both through formatMoney.
                     */
                    public static String subtractTokensErrorMessage(Player player, double amount, double tokens){
                        return EconomyLocalization.EcoCommandMessages.EcoSubtractMessages.adminErrorTokens
                                .find("player", "subtract_tokens", "tokens")
                                .replace(
                                        player.getName(),
                                        EconomyFormat.formatMoney(amount),
                                        EconomyFormat.formatMoney(tokens)
                                )
                                .getReplacedMessageJoined();
                    }
                }

                /**
                 * Fills "player" and "subtract_balance" from the adminBalance template.
                 */
                public static String subtractBalanceMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoSubtractMessages.adminBalance
                            .find("player", "subtract_balance")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }

                /**
                 * Fills "player" and "subtract_tokens" from the adminTokens template.
                 */
                public static String subtractTokensMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoSubtractMessages.adminTokens
                            .find("player", "subtract_tokens")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }
            }

            /**
             * Same placeholders as SubtractPlayer, but reads the player* subtract templates.
             */
            public static final class SubtractPlayerAlt{

                private SubtractPlayerAlt(){
                    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
                }

                /**
                 * Uses the playerBalance template with "player" and "subtract_balance".
                 */
                public static String subtractBalanceAltMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoSubtractMessages.playerBalance
                            .find("player", "subtract_balance")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }

                /**
                 * Uses the playerTokens template with "player" and "subtract_tokens".
                 */
                public static String subtractTokensAltMessage(Player player, double amount){
                    return EconomyLocalization.EcoCommandMessages.EcoSubtractMessages.playerTokens
                            .find("player", "subtract_tokens")
                            .replace(
                                    player.getName(),
                                    EconomyFormat.formatMoney(amount)
                            )
                            .getReplacedMessageJoined();
                }

            }



        }
    }
}
