/*
 * Lets an operator add to, subtract from or set a target player's balance or token count from four
 * words: action, currency, player name and amount. onCommand first splits on whether the sender is
 * a player or the console, then on action and currency, giving twelve near-identical branches.
 * Each branch parses the amount, validates it, changes the EconomyAccount and messages both sides.
 * The console branches report either through Common.log or through Messenger to the console. Tab
 * completion follows the same word order, for player senders only.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.EconomyAccount;
import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.command.SimpleCommand;
import com.pellemex.customeconomy.lib.fo.remain.Remain;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class EcoCommand extends SimpleCommand {


    /**
     * The command has one name, eco, with no aliases, and its permission and denial message follow
     * the same scheme as the other bank commands.
     */
    public EcoCommand() {
        super("eco");
        // onCommand indexes args[0] to args[3] with no length checks of its own, so it relies on
        // this minimum of four.
        setMinArguments(4);
        setDescription("Manage A Player's Balance Or Tokens");
        // The usage string lists the arguments in the order onCommand reads them: action,
        // currency, player, amount.
        setUsage("<add|set|sub> <balance|tokens> <player> <amount>");
        setPermission("customeconomy.command.eco");
        setPermissionMessage(Messages.Command.Arguments.getNoPermission());
    }

    @Override
    protected void onCommand() {
        // Player senders get replies through Messenger on that player. The else branch repeats
        // every case for the console.
        if (sender instanceof Player) {

            final Player player = getPlayer();


            // Action words match case-insensitively, so ADD works. An action other than add, sub
            // or set matches no branch, and nothing is sent.
            if (args[0].equalsIgnoreCase("add")) {

                // An unknown currency word does not fall through silently; the final else reports
                // it.
                if (args[1].equalsIgnoreCase("balance")) {

                    // The target is looked up by name before the amount is parsed, so the lookup
                    // runs even when the amount turns out to be invalid.
                    Player target = findPlayer(args[2]);

                    try {
                        // parseDouble accepts forms like 2.5 or 1e3. Text such as abc throws
                        // NumberFormatException, which the catch below turns into the
                        // invalid-number message. NaN parses but fails the > 0 test and gets the
                        // zero error.
                        double amount = Double.parseDouble(args[3]);
                        // Adding needs a strictly positive amount. 0 or -5 gets the zero error, so
                        // add can never reduce a balance.
                        if (amount > 0){
                            // The account is fetched only after validation, so rejected input
                            // never touches an account.
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            account.addBalance(amount);
                            // The acting player and the target each get their own message variant.
                            // If the target is the sender, both messages arrive.
                            Messenger.success(player, Messages.Command.Add.AddPlayer.addBalanceMessage(target, amount));
                            Messenger.info(target, Messages.Command.Add.AddPlayerAlt.addBalanceMessage(target, amount));
                        } else Messenger.error(player, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        // On this branch sender is the same player that the other replies go to.
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else if (args[1].equalsIgnoreCase("tokens")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        if (amount > 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            // Same flow as the balance branch, but it calls addTokens and the
                            // token message variants.
                            account.addTokens(amount);
                            Messenger.success(player, Messages.Command.Add.AddPlayer.addTokensMessage(target, amount));
                            Messenger.info(target, Messages.Command.Add.AddPlayerAlt.addTokensMessage(target, amount));
                        } else Messenger.error(player, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else {

                    // Reached by a second word other than balance or tokens; argumentMessage
                    // builds the reply from the full args array.
                    Messenger.error(player, Messages.Command.Arguments.argumentMessage(args));

                }

            } else if (args[0].equalsIgnoreCase("sub")) {

                // Subtraction is checked against the current value, so an account is never taken
                // below zero by this command.
                if (args[1].equalsIgnoreCase("balance")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        if (amount > 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            // The balance is read once and reused for both the check and the error
                            // message.
                            double bal = account.getBalance();
                            // Example: bal 50, amount 20 leaves 30 and proceeds. Amount 60 would
                            // leave -10, so the error branch runs and the account is unchanged.
                            // Exactly 50 leaves 0 and is allowed.
                            if (bal - amount >= 0){
                                // Balance deduction goes through subBalance, while the token
                                // branch below writes tok - amount back with setTokens.
                                account.subBalance(amount);
                                Messenger.success(player, Messages.Command.Subtract.SubtractPlayer.subtractBalanceMessage(target, amount));
                                Messenger.info(target, Messages.Command.Subtract.SubtractPlayerAlt.subtractBalanceAltMessage(target, amount));
                            } else {
                                // bal is passed along with amount, so the error can quote what the
                                // target actually holds.
                                Messenger.error(player, Messages.Command.Subtract.SubtractPlayer.SubtractPlayerError.subtractBalanceErrorMessage(target, amount, bal));
                            }
                        } else Messenger.error(player, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else if (args[1].equalsIgnoreCase("tokens")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        if (amount > 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            // Snapshot used for both the check and the new value written below.
                            double tok = account.getTokens();
                            if (tok - amount >= 0){
                                // The new value comes from the snapshot; e.g. tok 8, amount 3
                                // stores 5, while amount 9 would fail the check above.
                                account.setTokens(tok - amount);
                                Messenger.success(player, Messages.Command.Subtract.SubtractPlayer.subtractTokensMessage(target, amount));
                                Messenger.info(target, Messages.Command.Subtract.SubtractPlayerAlt.subtractTokensAltMessage(target, amount));
                            } else {
                                // tok is passed so the error can quote the current token count.
                                Messenger.error(player, Messages.Command.Subtract.SubtractPlayer.SubtractPlayerError.subtractTokensErrorMessage(target, amount, tok));
                            }
                        } else Messenger.error(player, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else {
                    // Same unknown-currency reply as in the add branch.
                    Messenger.error(player, Messages.Command.Arguments.argumentMessage(args));
                }

            } else if (args[0].equalsIgnoreCase("set")){

                if (args[1].equalsIgnoreCase("balance")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        // Set accepts zero, unlike add and sub, so an account can be cleared; only
                        // negative amounts get the zero error.
                        if (amount >= 0) {
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            // Both messages are sent before setBalance, which the change value on
                            // the next line depends on.
                            Messenger.success(player, Messages.Command.Set.SetPlayer.setBalanceMessage(target, amount));
                            // The change is computed against the old balance. Old 40, new 100
                            // shows +60; old 100, new 40 shows -60. If setBalance ran first, the
                            // change would always read 0.
                            Messenger.info(target, Messages.Command.Set.SetPlayerChange.setBalanceChangeMessage(target, amount, amount - account.getBalance()));
                            account.setBalance(amount);
                        } else Messenger.error(player, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else if (args[1].equalsIgnoreCase("tokens")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        // Zero is allowed here too; only negatives are refused.
                        if (amount >= 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            Messenger.success(player, Messages.Command.Set.SetPlayer.setTokensMessage(target, amount));
                            // Same ordering as the balance case: amount - getTokens() must be read
                            // before setTokens overwrites the old count.
                            Messenger.info(target, Messages.Command.Set.SetPlayerChange.setTokensChangeMessage(target, amount, amount - account.getTokens()));
                            account.setTokens(amount);
                        } else Messenger.error(player, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }
                } else {
                    // Unknown currency under set gets the same argument error.
                    Messenger.error(player, Messages.Command.Arguments.argumentMessage(args));
                }
            }

        } else {

            // Console path: replies go to the console sender taken from Bukkit, while the catch
            // blocks still use sender, which is the same console here.
            final ConsoleCommandSender console = Bukkit.getConsoleSender();

            // Same case-insensitive dispatch as the player path; an unknown action again sends
            // nothing.
            if (args[0].equalsIgnoreCase("add")) {

                if (args[1].equalsIgnoreCase("balance")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        if (amount > 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            account.addBalance(amount);
                            // Success is written to the server log through Common.log, whereas the
                            // tokens branch below messages the console through Messenger.success.
                            Common.log(Messages.Command.Add.AddPlayer.addBalanceMessage(target, amount));
                            // The target player is still told about the change, as in the player
                            // path.
                            Messenger.info(target, Messages.Command.Add.AddPlayerAlt.addBalanceMessage(target, amount));
                        } else Messenger.error(console, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        // On the console path, sender is the console.
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else if (args[1].equalsIgnoreCase("tokens")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        if (amount > 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            account.addTokens(amount);
                            // This branch reports to the console sender rather than the log.
                            Messenger.success(console, Messages.Command.Add.AddPlayer.addTokensMessage(target, amount));
                            Messenger.info(target, Messages.Command.Add.AddPlayerAlt.addTokensMessage(target, amount));
                        } else Messenger.error(console, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else {

                    Messenger.error(console, Messages.Command.Arguments.argumentMessage(args));

                }

            } else if (args[0].equalsIgnoreCase("sub")) {

                if (args[1].equalsIgnoreCase("balance")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        // Only strictly positive amounts may be subtracted, matching the player
                        // path.
                        if (amount > 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            double bal = account.getBalance();
                            // Same non-negative check: with bal 10, amount 10 is allowed and
                            // amount 11 is refused.
                            if (bal - amount >= 0){
                                account.subBalance(amount);
                                // Logged through Common.log, like the console add-balance branch.
                                Common.log(Messages.Command.Subtract.SubtractPlayer.subtractBalanceMessage(target, amount));
                                Messenger.info(target, Messages.Command.Subtract.SubtractPlayerAlt.subtractBalanceAltMessage(target, amount));
                            } else {
                                Messenger.error(console, Messages.Command.Subtract.SubtractPlayer.SubtractPlayerError.subtractBalanceErrorMessage(target, amount, bal));
                            }
                        } else Messenger.error(console, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else if (args[1].equalsIgnoreCase("tokens")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        if (amount > 0) {
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            double tok = account.getTokens();
                            if (tok - amount >= 0) {
                                // Writes the snapshot minus amount, exactly as in the player token
                                // branch.
                                account.setTokens(tok - amount);
                                Messenger.success(console, Messages.Command.Subtract.SubtractPlayer.subtractTokensMessage(target, amount));
                                Messenger.info(target, Messages.Command.Subtract.SubtractPlayerAlt.subtractTokensAltMessage(target, amount));
                            } else {
                                Messenger.error(console, Messages.Command.Subtract.SubtractPlayer.SubtractPlayerError.subtractTokensErrorMessage(target, amount, tok));
                            }
                        } else Messenger.error(console, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }
                } else {
                    Messenger.error(console, Messages.Command.Arguments.argumentMessage(args));
                }

            } else if (args[0].equalsIgnoreCase("set")){

                if (args[1].equalsIgnoreCase("balance")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        // Zero is accepted so the console can clear a balance.
                        if (amount >= 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            Messenger.success(console, Messages.Command.Set.SetPlayer.setBalanceMessage(target, amount));
                            // The difference is taken from the old balance before setBalance runs,
                            // as in the player path.
                            Messenger.info(target, Messages.Command.Set.SetPlayerChange.setBalanceChangeMessage(target, amount, amount - account.getBalance()));
                            account.setBalance(amount);
                        } else Messenger.error(console, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }

                } else if (args[1].equalsIgnoreCase("tokens")) {

                    Player target = findPlayer(args[2]);

                    try {
                        double amount = Double.parseDouble(args[3]);
                        if (amount >= 0){
                            EconomyAccount account = EconomyAccount.getAccount(target);
                            Messenger.success(console, Messages.Command.Set.SetPlayer.setTokensMessage(target, amount));
                            // The change is read before setTokens for the same reason.
                            Messenger.info(target, Messages.Command.Set.SetPlayerChange.setTokensChangeMessage(target, amount, amount - account.getTokens()));
                            account.setTokens(amount);
                        } else Messenger.error(console, EconomyLocalization.EcoCommandMessages.EcoErrorMessages.zero);
                    } catch (NumberFormatException ex) {
                        Messenger.error(sender, EconomyLocalization.PlayerMessages.CommandMessages.invalidNumber);
                    }
                } else {
                    Messenger.error(console, Messages.Command.Arguments.argumentMessage(args));
                }
            }
        }
    }

    @Override
    protected List<String> tabComplete() {
        // Console senders get no suggestions at all.
        if (sender instanceof Player){
            // Suggestions follow argument position: action, then currency, then online player
            // names.
            if (args.length == 1){
                return completeLastWord("add", "set", "sub");
            } else if (args.length == 2){
                return completeLastWord("balance", "tokens");
            } else if (args.length == 3) {
                return completeLastWord(Remain.getOnlinePlayers());
            } else {
                // The fourth position, the amount, and anything after it get no suggestions.
                return null;
            }
        } else {
            return null;
        }
    }
}
