/*
 * Defines the plugin's message texts as public static fields, grouped by feature in nested
 * classes. Each nested class fills its fields in a private static init method from the
 * localization file that the SimpleLocalization base class manages. Every init works in steps:
 * pathPrefix sets a section, then getString or getReplacer reads keys under it, so the prefix in
 * force at each read decides the full key. The nested classes follow the section tree, for example
 * Admin.Balance.Set beside Admin.Balance.Subtract. A field stays null until the init that assigns
 * it has run.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.model.Replacer;
import com.pellemex.customeconomy.lib.fo.settings.SimpleLocalization;

public class EconomyLocalization extends SimpleLocalization {

    /**
     * Uses the same header lines as EconomySettings2, so both files open with identical header
     * text.
     */
    @Override
    protected String[] getHeader() {
        return LocalizationHeaders.HeaderLines.lines;
    }

    /**
     * Version 1; EconomySettings2 reports the same number for its own file.
     */
    @Override
    protected int getConfigVersion() {
        return 1;
    }

    /**
     * menuOpen is read directly under the Admin section, which AdminTopMenuMessages also reads
     * from.
     */
    public static class AdminMessages {
        public static String menuOpen;

        private static void init() {
            pathPrefix("Admin");

            menuOpen = getString("Menu_Open");
        }

        public static class AdminBalanceMessages {
            public static Replacer success, subtractError;
            public static String error;

            private static void init() {
                // success and error share the Admin.Balance.Set prefix; the prefix must be
                // switched before subtractError is read, or it would resolve to
                // Admin.Balance.Set.Error instead of Admin.Balance.Subtract.Error.
                pathPrefix("Admin.Balance.Set");

                success = getReplacer("Success");
                error = getString("Error");

                pathPrefix("Admin.Balance.Subtract");

                subtractError = getReplacer("Error");
            }
        }

        public static class AdminTokensMessages {
            public static Replacer success, subtractError;
            public static String error;

            private static void init() {
                // Same layout as the balance texts under Admin.Tokens: error resolves to
                // Admin.Tokens.Set.Error and subtractError to Admin.Tokens.Subtract.Error.
                pathPrefix("Admin.Tokens.Set");

                success = getReplacer("Success");
                error = getString("Error");

                pathPrefix("Admin.Tokens.Subtract");

                subtractError = getReplacer("Error");
            }
        }

        public static class AdminSellListMessages {
            public static Replacer addSuccess, addAlreadyOnList;
            public static Replacer editSuccess;
            public static Replacer removeSuccess, removeCancel;

            public static String addMissingMaterial;

            private static void init() {
                pathPrefix("Admin.Sell_List.Add");

                addSuccess = getReplacer("Success");

                // The error keys sit one level below Success, so Missing_Material resolves to
                // Admin.Sell_List.Add.Error.Missing_Material.
                pathPrefix("Admin.Sell_List.Add.Error");

                addAlreadyOnList = getReplacer("Already_On_List");
                addMissingMaterial = getString("Missing_Material");

                // Edit and Remove are sibling sections of Add, so each needs its own prefix call
                // before its keys are read.
                pathPrefix("Admin.Sell_List.Edit");

                editSuccess = getReplacer("Success");

                pathPrefix("Admin.Sell_List.Remove");

                removeSuccess = getReplacer("Success");
                removeCancel = getReplacer("Cancel");
            }
        }

        public static class AdminBuyListMessages {
            public static Replacer addSuccess, addAlreadyOnList;
            public static Replacer editSuccess;
            public static Replacer removeSuccess, removeCancel;

            public static String addMissingMaterial;

            /**
             * Mirrors AdminSellListMessages key for key under Admin.Buy_List, so a key renamed in
             * one section should be checked in the other.
             */
            private static void init() {
                pathPrefix("Admin.Buy_List.Add");

                addSuccess = getReplacer("Success");

                pathPrefix("Admin.Buy_List.Add.Error");

                addAlreadyOnList = getReplacer("Already_On_List");
                addMissingMaterial = getString("Missing_Material");

                pathPrefix("Admin.Buy_List.Edit");

                editSuccess = getReplacer("Success");

                pathPrefix("Admin.Buy_List.Remove");

                removeSuccess = getReplacer("Success");
                removeCancel = getReplacer("Cancel");
            }
        }

        public static class AdminExchangeMessages {
            public static Replacer addSuccess, removeSuccess;
            public static String cancel;

            private static void init() {
                pathPrefix("Admin.Exchange");

                // Add is read as a key of Admin.Exchange itself rather than as a section, unlike
                // Remove, whose Success and Cancel sit under Admin.Exchange.Remove.
                addSuccess = getReplacer("Add");

                pathPrefix("Admin.Exchange.Remove");

                removeSuccess = getReplacer("Success");
                cancel = getString("Cancel");
            }
        }

        public static class AdminEconomyTypeMessages {
            public static String vault, error, customEconomy;

            private static void init() {
                pathPrefix("Admin.Economy_Type");

                // error has to be read before the prefix moves to Using; after the move the same
                // key would resolve to Admin.Economy_Type.Using.Error.
                error = getString("Error");

                pathPrefix("Admin.Economy_Type.Using");

                customEconomy = getString("Custom_Economy");
                vault = getString("Vault");
            }
        }

        public static class AdminTopMenuMessages {
            public static Replacer topMenuType;

            private static void init() {
                // Reuses the Admin prefix of AdminMessages, so Top_Menu_Type resolves to
                // Admin.Top_Menu_Type.
                pathPrefix("Admin");

                topMenuType = getReplacer("Top_Menu_Type");
            }
        }
    }

    public static class BanknoteMessages {
        public static class ClaimedBanknoteMessages {
            public static Replacer balance, tokens;

            private static void init() {
                pathPrefix("Banknotes.Claimed");

                balance = getReplacer("Balance");
                tokens = getReplacer("Tokens");
            }
        }

        public static class WithdrawnBanknoteMessages {
            public static Replacer balance, tokens;
            public static String zeroOrLess, type, fullInventory;

            private static void init() {
                pathPrefix("Banknotes.Withdrawn");

                balance = getReplacer("Balance");
                tokens = getReplacer("Tokens");

                // The three error texts share Banknotes.Withdrawn.Error, while balance and tokens
                // above are read one level higher under Banknotes.Withdrawn.
                pathPrefix("Banknotes.Withdrawn.Error");

                zeroOrLess = getString("Zero_Or_Less");
                type = getString("Type");
                fullInventory = getString("Full_Inventory");
            }
        }
    }

    public static class ExchangeMessages {
        public static class ExchangeMenuMessages {
            public static String open, inventoryFull;
            public static Replacer success, neededItemsMissing;

            private static void init() {
                pathPrefix("Exchange.Menu");

                open = getString("Open");
                success = getReplacer("Success");

                // Only the two failure texts live under Exchange.Menu.Error; open and success are
                // read first, while the prefix is still Exchange.Menu.
                pathPrefix("Exchange.Menu.Error");

                inventoryFull = getString("Inventory_Full");
                neededItemsMissing = getReplacer("Needed_Items_Missing");
            }
        }
    }

    public static class EcoCommandMessages {
        public static class EcoErrorMessages {
            public static Replacer type;
            public static String zero;

            private static void init() {
                pathPrefix("Eco_Command_Group.Error");

                type = getReplacer("Type");
                zero = getString("Zero");
            }
        }

        public static class EcoAddMessages {
            public static Replacer adminBalance, adminTokens;
            public static Replacer playerBalance, playerTokens;

            private static void init() {
                // The admin and player notifications use the same key names, Balance and Tokens,
                // so only the prefix distinguishes adminBalance from playerBalance.
                pathPrefix("Eco_Command_Group.Add.Admin_Notification");

                adminBalance = getReplacer("Balance");
                adminTokens = getReplacer("Tokens");

                pathPrefix("Eco_Command_Group.Add.Player_Notification");

                playerBalance = getReplacer("Balance");
                playerTokens = getReplacer("Tokens");
            }
        }

        public static class EcoSetMessages {
            public static Replacer adminBalance, adminTokens;
            public static Replacer playerBalance, playerTokens;

            private static void init() {
                // Same structure as EcoAddMessages, under Eco_Command_Group.Set.
                pathPrefix("Eco_Command_Group.Set.Admin_Notification");

                adminBalance = getReplacer("Balance");
                adminTokens = getReplacer("Tokens");

                pathPrefix("Eco_Command_Group.Set.Player_Notification");

                playerBalance = getReplacer("Balance");
                playerTokens = getReplacer("Tokens");
            }
        }

        public static class EcoSubtractMessages {
            public static Replacer adminBalance, adminTokens;
            public static Replacer playerBalance, playerTokens;
            public static Replacer adminErrorBalance, adminErrorTokens;

            private static void init() {
                pathPrefix("Eco_Command_Group.Subtract.Admin_Notification");

                adminBalance = getReplacer("Balance");
                adminTokens = getReplacer("Tokens");

                pathPrefix("Eco_Command_Group.Subtract.Player_Notification");

                playerBalance = getReplacer("Balance");
                playerTokens = getReplacer("Tokens");

                // The Error section is nested inside Admin_Notification, so adminErrorBalance
                // reads Eco_Command_Group.Subtract.Admin_Notification.Error.Balance, while
                // adminBalance reads the same key name one level up.
                pathPrefix("Eco_Command_Group.Subtract.Admin_Notification.Error");

                adminErrorBalance = getReplacer("Balance");
                adminErrorTokens = getReplacer("Tokens");
            }
        }
    }

    public static class SellingMessages {
        public static class SellMessages {
            public static Replacer itemSold, missingItems;
            public static String menu, air, cannotBeSold, amountCannotBeSold, amountAir;

            private static void init() {
                pathPrefix("Selling.Sell");

                menu = getString("Menu");
                itemSold = getReplacer("Item_Sold");

                // Air and Cannot_Be_Sold appear under both Hand.Error and Amount.Error; the hand
                // variants go to air and cannotBeSold, and the amount variants to amountAir and
                // amountCannotBeSold.
                pathPrefix("Selling.Sell.Hand.Error");

                air = getString("Air");
                cannotBeSold = getString("Cannot_Be_Sold");

                pathPrefix("Selling.Sell.Amount.Error");

                missingItems = getReplacer("Missing_Items");
                amountCannotBeSold = getString("Cannot_Be_Sold");
                amountAir = getString("Air");
            }
        }

        public static class SellAllMessages {
            public static String error;
            public static Replacer summary;

            private static void init() {
                // Both keys sit directly under Selling.Sell_All; no prefix change is needed
                // between them.
                pathPrefix("Selling.Sell_All");

                error = getString("Error");
                summary = getReplacer("Summary");
            }
        }
    }

    public static class BuyingMessages {
        public static class BuyingMenuMessages {
            public static String open, nothing, fullInventory;
            public static Replacer success;

            private static void init() {
                pathPrefix("Buying.Menu");

                open = getString("Open");
                success = getReplacer("Success");

                // nothing and fullInventory come from Buying.Menu.Error; open and success must be
                // read before this prefix change.
                pathPrefix("Buying.Menu.Error");

                nothing = getString("Nothing");
                fullInventory = getString("Full_Inventory");
            }
        }
    }

    public static class PlayerMessages {
        public static class TokensMessages {
            public static Replacer yours, players;
            public static Replacer sent, received;
            public static String error, notEnough;

            private static void init() {
                // TokensMessages and BalanceMessages read the same key names under Player.Tokens
                // and Player.Balance; their error field comes from the Paying section and
                // notEnough from the separate Error section.
                pathPrefix("Player.Tokens");

                yours = getReplacer("Yours");
                players = getReplacer("Players");

                pathPrefix("Player.Tokens.Paying");

                sent = getReplacer("Sent");
                received = getReplacer("Received");
                error = getString("Error");

                pathPrefix("Player.Tokens.Error");

                notEnough = getString("Not_Enough");
            }
        }

        public static class BalanceMessages {
            public static Replacer yours, players;
            public static Replacer sent, received;
            public static String error, notEnough;

            private static void init() {
                pathPrefix("Player.Balance");

                yours = getReplacer("Yours");
                players = getReplacer("Players");

                pathPrefix("Player.Balance.Paying");

                sent = getReplacer("Sent");
                received = getReplacer("Received");
                error = getString("Error");

                pathPrefix("Player.Balance.Error");

                notEnough = getString("Not_Enough");
            }
        }

        public static class GeneralMessages {
            public static String header, footer;

            private static void init() {
                pathPrefix("Player.General");

                header = getString("Header");
                footer = getString("Footer");
            }
        }

        public static class CommandMessages {
            public static String noPermission, invalidNumber;

            private static void init() {
                // Both command errors come from Player.Commands.Error; the order of the two reads
                // does not matter because the prefix does not change between them.
                pathPrefix("Player.Commands.Error");

                invalidNumber = getString("Invalid_Number");
                noPermission = getString("No_Permission");
            }
        }
    }
}
