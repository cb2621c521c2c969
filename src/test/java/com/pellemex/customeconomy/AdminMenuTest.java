/*
 * Drives the economy admin menu through a scripted stub server. Each test starts from START, then
 * clicks menu slots and answers chat prompts. The assertions check the chat lines and menu dumps
 * printed during the script, so each flow is proved by its visible messages. The exchange test
 * runs the server twice on the same temporary folder, to show that a saved deal is found again and
 * can then be removed.
 */
package com.pellemex.customeconomy;

import static com.pellemex.customeconomy.ServerRun.assertNotPrinted;
import static com.pellemex.customeconomy.ServerRun.assertPrinted;
import static com.pellemex.customeconomy.ServerRun.run;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminMenuTest {

	/**
	 * Both players are operators, so admin and player commands are permitted. The script ends with
	 * Alice inside the admin menu, so every test's first click lands there.
	 */
	private static final String START = """
			join Alice
			join Bob
			op Alice
			op Bob
			Alice /admin
			""";

	/**
	 * JUnit supplies a new empty folder for each test, so no data.db or settings carry over
	 * between tests. Only runs within one test share files.
	 */
	@TempDir
	Path folder;

	@Test
	void sellListAddEditRemove() {
		// The material NOTAMATERIAL and the price abc are each rejected before a valid answer is
		// accepted, and the price 2.5 is shown as $2.50. After the price is edited to 3, the first
		// removal is declined and the second is confirmed.
		final List<String> out = run(folder, START + """
				Alice menu
				Alice click 10
				Alice click 10
				Alice click 10
				Alice click 10 right
				Alice chat NOTAMATERIAL
				Alice chat coal
				Alice click 16
				Alice chat abc
				Alice chat 2.5
				Alice click 22
				Alice click 13
				Alice click 0
				Alice chat 3
				Alice click 18
				Alice click 16
				Alice click 0
				Alice click 16
				Alice /selllist
				Alice menu
				Alice /admin
				Alice click 10
				Alice click 10
				Alice click 16
				Alice click 0
				Alice click 10
				Alice /sl
				Alice menu""");

		assertPrinted(out,
				"[Alice] Opening the economy admin menu.",
				"[Alice] Economy Admin Menu",
				"[Alice] Please Enter The Material Of The Item You Wanna Add",
				"[Alice] Please Enter a Valid Material Name",
				"[Alice] You Entered The Material: COAL",
				"[Alice] Please Enter The Sell Price For COAL",
				"[Alice] Please enter a valid number.",
				"[Alice] COAL was added to the sell list at $2.50.",
				"[Alice] The sell price of COAL changed from $2.50 to $3.00.",
				"[Alice] COAL was not removed from the sell list.",
				"[Alice] 0 COAL x1 | Sell Price: $3.00",
				"[Alice] COAL was removed from the sell list.",
				"[Alice] Sell List");
		// Only lines after the last Sell List title are searched, because the coal entry was
		// printed earlier while it still existed. The final menu must not list it.
		assertNotPrinted(out.subList(out.lastIndexOf("[Alice] Sell List"), out.size()), "[Alice] 0 COAL x1 | Sell Price: $3.00");
	}

	@Test
	void buyListAddEditRemove() {
		// Confirming before a material and a price are chosen is refused. The material is then
		// picked from Alice's own inventory, which the give line filled with coal.
		final List<String> out = run(folder, START + """
				Alice give COAL 2
				Alice click 10
				Alice click 16
				Alice click 10
				Alice click 16
				Alice click 10
				Alice menu
				Alice click 0
				Alice click 16
				Alice chat 2
				Alice click 22
				Alice click 13
				Alice click 0
				Alice chat 4
				Alice click 18
				Alice click 16
				Alice click 0
				Alice click 16
				Alice click 16
				Alice click 0
				Alice click 10
				Alice /buy
				Alice menu""");

		assertPrinted(out,
				"[Alice] Set a material and a price first.",
				"[Alice] Select A Material",
				"[Alice] 0 COAL x1 | Click To Select: COAL",
				"[Alice] COAL was added to the buy list at $2.00.",
				"[Alice] The buy price of COAL changed from $2.00 to $4.00.",
				"[Alice] COAL was not removed from the buy list.",
				"[Alice] COAL was removed from the buy list.",
				"[Alice] Buy Menu");
		// The whole output is searched because the buy menu is opened only after the removal, so
		// the $4.00 entry must never have been printed.
		assertNotPrinted(out, "[Alice] 0 COAL x1 | Click To Buy | Price: $4.00");
	}

	@Test
	void playerEconomyAppliesConfirmedChanges() {
		// Worked numbers: Bob starts at $0, so setting $100 is a change of $100. A change of -500
		// would leave 100 - 500 = -400 and is refused, and so is -20 tokens against his 9.
		final List<String> out = run(folder, START + """
				Alice click 16
				Alice click 10
				Alice click 10
				Alice click 49
				Alice click 22
				Alice chat Nobody
				Alice chat Bob
				Alice click 12
				Alice click 49
				Alice click 10
				Alice click 10
				Alice click 22
				Alice chat Bob
				Alice click 42
				Alice chat 500
				Alice click 49
				Alice click 10
				Alice click 16
				Alice click 22
				Alice chat Bob
				Alice click 40
				Alice chat 9
				Alice click 49
				Alice click 10
				Alice click 16
				Alice click 22
				Alice chat Bob
				Alice click 42
				Alice chat 20
				Alice click 49
				Bob /bal
				Bob /tbal""");

		assertPrinted(out,
				"[Alice] Select a player before confirming a balance change.",
				"[Alice] Please Enter a Online Player's Name",
				"[Alice] You Have Selected Player: Bob",
				"[Bob] Your balance changed by $100.00 and is now $100.00.",
				"[Alice] Bob's balance was set to $100.00, a change of $100.00.",
				"[Alice] A change of $-500.00 would leave Bob below zero: they have $100.00.",
				"[Bob] Your tokens changed by 9.00 and are now 9.00.",
				"[Alice] Bob's tokens were set to 9.00, a change of 9.00.",
				"[Alice] A change of -20.00 tokens would leave Bob below zero: they have 9.00 tokens.",
				"[Bob] Your balance is $100.00.",
				"[Bob] You have 9.00 tokens.");
	}

	@Test
	void startingValuesApplyToNewPlayers() {
		// Dave joins only after the starting values are changed, so his new account is created
		// with $75 and 3 tokens. Alice and Bob already had accounts and keep them.
		final List<String> out = run(folder, START + """
				Alice click 16
				Alice click 16
				Alice click 10
				Alice chat 75
				Alice click 16
				Alice chat 3
				Alice menu
				join Dave
				op Dave
				Dave /bal
				Dave /tbal""");

		assertPrinted(out,
				"[Alice] You Have Set The Starting Balance For New Players To $75.00",
				"[Alice] You Have Set The Starting Tokens For New Players To 3.00",
				"[Alice] 10 GOLD_INGOT x1 \"Set Starting Balance\" | Click To Set The Starting | Balance Of New Players |  | Current Starting Balance: $75.00",
				"[Dave] Your balance is $75.00.",
				"[Dave] You have 3.00 tokens.");
	}

	@Test
	void economyTypeSwitchesToVaultAndBack() {
		// The first switch is refused because no Vault economy is loaded; after the vault line it
		// succeeds. Under Vault, Alice reads $0 although her own account holds 40; adding 20 and
		// paying 5 leaves her 15. Switching back shows 40 again, because the stored balance is not
		// touched while Vault holds it.
		final List<String> out = run(folder, START + """
				console /eco set balance Alice 40
				Alice click 16
				Alice click 16
				Alice click 14
				vault
				Alice /admin
				Alice click 16
				Alice click 16
				Alice click 14
				Alice /bal
				console /eco add balance Alice 20
				Alice /pay Bob 5
				Alice /bal
				Alice /admin
				Alice click 16
				Alice click 16
				Alice click 14
				Alice /bal""");

		assertPrinted(out,
				"[Alice] Vault with an economy is not loaded, so the economy type stays CustomEconomy.",
				"[Alice] Balances now use the Vault economy.",
				"[Alice] Your balance is $0.00.",
				"[Alice] You paid $5.00 to Bob.",
				"[Alice] Your balance is $15.00.",
				"[Alice] Balances now use the CustomEconomy accounts.",
				"[Alice] Your balance is $40.00.");
	}

	@Test
	void exchangeDealIsAddedCompletedAndRemoved() {
		// The amounts 0 and 2305 both fall outside the range 1 to 2304 given in the prompt, so the
		// prompt is printed twice before 4 is accepted.
		final List<String> out = run(folder, START + """
				Alice click 13
				Alice click 10
				Alice click 10
				Alice chat coal
				Alice click 12
				Alice chat 0
				Alice chat 2305
				Alice chat 4
				Alice click 16
				Alice chat diamond
				Alice click 14
				Alice chat 1
				Alice click 22
				Alice menu
				Bob give COAL 4
				Bob /ex
				Bob click 13
				Bob click 0
				Bob click 10
				Bob inventory
				stop""");

		assertPrinted(out,
				"[Alice] Please Enter An Integer Between 1 - 2304",
				"[Alice] Please Enter An Integer Between 1 - 2304",
				"[Alice] Added the exchange deal 4 COAL -> 1 DIAMOND.",
				"[Alice] 10 MINECART x1 \"Add A New Exchange Deal\" |  | Click To Add A | A New Exchange Deal | Deals Currently Setup: 1",
				"[Bob] You exchanged 4 COAL for 1 DIAMOND.",
				"[Bob] 0 DIAMOND x1");

		// This second run reuses the same folder and finds the deal saved by the first run, which
		// ended with stop. The first removal is declined and the second removes the deal, bringing
		// the count to 0.
		final List<String> removed = run(folder, START + """
				Alice click 13
				Alice click 16
				Alice click 0
				Alice click 16
				Alice /admin
				Alice click 13
				Alice click 16
				Alice click 0
				Alice click 10
				Alice menu""");

		assertPrinted(removed,
				"[Alice] The exchange deal was not removed.",
				"[Alice] Removed the exchange deal 4 COAL -> 1 DIAMOND.",
				"[Alice] 10 MINECART x1 \"Add A New Exchange Deal\" |  | Click To Add A | A New Exchange Deal | Deals Currently Setup: 0");
	}
}
