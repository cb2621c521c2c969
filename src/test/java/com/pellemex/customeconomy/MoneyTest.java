/*
 * Tests the money commands end to end: balance and token queries, pay and tokenpay, the /eco admin
 * command with its refusals, tab completion, and keeping accounts across a restart. Each test
 * starts with two operators, Alice holding $100 and 50 tokens and Bob holding nothing. Every
 * expected figure can be worked out from those starting amounts.
 */
package com.pellemex.customeconomy;

import static com.pellemex.customeconomy.ServerRun.assertNotPrinted;
import static com.pellemex.customeconomy.ServerRun.assertPrinted;
import static com.pellemex.customeconomy.ServerRun.run;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MoneyTest {

	private static final String START = """
			join Alice
			join Bob
			op Alice
			op Bob
			console /eco set balance Alice 100
			console /eco set tokens Alice 50
			""";

	@TempDir
	Path folder;

	@Test
	void balanceTellsOwnAndAnotherPlayers() {
		// Bob's balance reads $0.00 because he was never given any. money is a group alias of
		// balance, and an unknown name gets the online-player prompt.
		final List<String> out = run(folder, START + """
				Alice /balance
				Alice /bal Bob
				Bob /customeconomy money Alice
				Alice /bal Nobody""");

		assertPrinted(out, "[Alice] Your balance is $100.00.", "[Alice] Bob's balance is $0.00.", "[Bob] Alice's balance is $100.00.",
				"[Alice] Please Enter a Online Player's Name");
	}

	@Test
	void tokenBalanceTellsTokensNotBalance() {
		final List<String> out = run(folder, START + """
				Alice /tokenbalance
				Bob /tbal Alice
				Alice /customeconomy tokenbalance
				Alice /tbal Nobody""");

		assertPrinted(out, "[Alice] You have 50.00 tokens.", "[Bob] Alice has 50.00 tokens.", "[Alice] You have 50.00 tokens.",
				"[Alice] Please Enter a Online Player's Name");
	}

	@Test
	void payMovesBalanceAndTellsBoth() {
		// Worked numbers: 100 - 30 - 5 = 65 for Alice, and 0 + 30 + 5 = 35 for Bob.
		final List<String> out = run(folder, START + """
				Alice /pay Bob 30
				Alice /customeconomy pay Bob 5
				Alice /balance
				Bob /balance""");

		assertPrinted(out, "[Alice] You paid $30.00 to Bob.", "[Bob] Alice paid you $30.00.", "[Alice] You paid $5.00 to Bob.",
				"[Alice] Your balance is $65.00.", "[Bob] Your balance is $35.00.");
	}

	@Test
	void tokenPayMovesTokensAndTellsBoth() {
		// 50 - 20 leaves Alice 30 tokens and gives Bob 20.
		final List<String> out = run(folder, START + """
				Alice /tokenpay Bob 20
				Alice /tbal
				Bob /tbal""");

		assertPrinted(out, "[Alice] You paid 20.00 tokens to Bob.", "[Bob] Alice paid you 20.00 tokens.",
				"[Alice] You have 30.00 tokens.", "[Bob] You have 20.00 tokens.");
	}

	@Test
	void payingIsRefusedWithoutChange() {
		// All of these are refused: paying yourself, a non-number, zero, 100.01 against 100, a
		// negative token amount, and 51 against 50 tokens. Zero and -3 print the same text as a
		// non-number. The last two lines prove that no refusal changed either figure.
		final List<String> out = run(folder, START + """
				Alice /pay Alice 5
				Alice /pay Bob abc
				Alice /pay Bob 0
				Alice /pay Bob 100.01
				Alice /tokenpay Alice 5
				Alice /tokenpay Bob -3
				Alice /tokenpay Bob 51
				Alice /balance
				Alice /tbal""");

		assertPrinted(out,
				"[Alice] You can not pay yourself.",
				"[Alice] Please enter a valid number.",
				"[Alice] Please enter a valid number.",
				"[Alice] You do not have enough balance.",
				"[Alice] You can not pay tokens to yourself.",
				"[Alice] Please enter a valid number.",
				"[Alice] You do not have enough tokens.",
				"[Alice] Your balance is $100.00.",
				"[Alice] You have 50.00 tokens.");
	}

	@Test
	void ecoChangesBalanceAndTokensForPlayerAndConsole() {
		// Worked numbers for Bob: his balance goes 0 + 10 - 4 = 6. His tokens are set to 7, then
		// go 7 - 2 + 1 = 6.
		final List<String> out = run(folder, START + """
				Alice /eco add balance Bob 10
				Alice /eco set tokens Bob 7
				console /eco sub balance Bob 4
				console /eco sub tokens Bob 2
				console /eco add tokens Bob 1
				Bob /bal
				Bob /tbal""");

		assertPrinted(out,
				"[Alice] Added $10.00 to Bob's balance.",
				"[Bob] $10.00 was added to your balance.",
				"[Alice] Set Bob's tokens to 7.00.",
				"[Bob] Bob's tokens were set to 7.00, a change of 7.00.",
				"[console] Took $4.00 from Bob's balance.",
				"[Bob] $4.00 was taken from your balance.",
				"[console] Took 2.00 tokens from Bob's tokens.",
				"[console] Added 1.00 tokens to Bob's tokens.",
				"[Bob] Your balance is $6.00.",
				"[Bob] You have 6.00 tokens.");
	}

	@Test
	void ecoRefusalsChangeNothing() {
		// Alice taking 150 from her own 100 is refused. Carol joins without operator rights and is
		// refused. The closing balance lines prove that Bob and Carol still hold $0.
		final List<String> out = run(folder, START + """
				Alice /eco add balance Bob x
				Alice /eco add balance Bob 0
				Alice /eco sub tokens Bob -1
				Alice /eco set balance Bob -1
				Alice /eco sub balance Alice 150
				Alice /eco add gold Bob 5
				console /eco sub gold Bob 5
				Alice /eco add balance Zed 5
				join Carol
				Carol /eco add balance Carol 5
				Alice /bal Bob
				Alice /bal Carol""");

		// Zero fails add, -1 fails sub and -1 fails set, and each prints this same rule.
		final String zero = "That amount is not allowed: add and sub take more than 0, set takes 0 or more.";
		assertPrinted(out,
				"[Alice] Please enter a valid number.",
				"[Alice] " + zero,
				"[Alice] " + zero,
				"[Alice] " + zero,
				"[Alice] Can not take $150.00 from Alice: they only have $100.00.",
				"[Alice] gold is not a currency: use balance or tokens.",
				"[console] gold is not a currency: use balance or tokens.",
				"[Alice] Player Zed is not online.",
				"[Carol] You do not have permission to do that.",
				"[Alice] Bob's balance is $0.00.",
				"[Alice] Carol's balance is $0.00.");
	}

	@Test
	void tabOffersActionsCurrenciesAndNames() {
		// Text blocks strip trailing spaces, so \s keeps the space that makes the tab request
		// complete the next, still empty, argument.
		final List<String> out = run(folder, START + """
				Alice tab /eco\s
				Alice tab /eco add\s
				Alice tab /eco add tokens\s
				Alice tab /pay B
				Alice tab /balance\s""");

		assertPrinted(out, "[Alice] add set sub", "[Alice] balance tokens", "[Alice] Alice Bob", "[Alice] Bob", "[Alice] Alice Bob");
	}

	@Test
	void accountsAreKeptAcrossRestart() {
		// The first run ends with stop, so its accounts are saved. The second run on the same
		// folder must read them back rather than start at $0.
		run(folder, START + "stop");

		final List<String> out = run(folder, """
				join Alice
				op Alice
				Alice /bal
				Alice /tbal""");

		assertPrinted(out, "[Alice] Your balance is $100.00.", "[Alice] You have 50.00 tokens.");
		assertNotPrinted(out, "[Alice] Your balance is $0.00.");
	}
}
