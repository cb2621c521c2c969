/*
 * Runs the shop commands through ServerRun on a fresh folder and checks, in order, what each
 * player was told. Before every test, shopLists writes a data.db with sell, buy and exchange
 * prices. Each test then feeds START and its own lines to one server run and matches the printed
 * lines with assertPrinted, which allows other lines in between.
 */
package com.pellemex.customeconomy;

import static com.pellemex.customeconomy.ServerRun.assertPrinted;
import static com.pellemex.customeconomy.ServerRun.data;
import static com.pellemex.customeconomy.ServerRun.run;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopTest {

	/**
	 * Shared opening for every test: Alice is opped and starts at $100.00, which is the base of
	 * each balance checked below.
	 */
	private static final String START = """
			join Alice
			op Alice
			console /eco set balance Alice 100
			""";

	@TempDir
	Path folder;

	@BeforeEach
	void shopLists() throws IOException {
		// Must run before run() starts the server, since the data is read from
		// plugins/CustomEconomy/data.db. Prices used below: DIAMOND sells at 5, IRON_INGOT at 1.5,
		// PAPER at 1, GOLD_INGOT buys at 2, and one deal turns 2 DIAMOND into 3 EMERALD.
		data(folder, """
				Selling:
				  Items_Allowed_To_Be_Sold:
				    Materials: [DIAMOND, IRON_INGOT, PAPER]
				  List:
				    DIAMOND: {Price: 5}
				    IRON_INGOT: {Price: 1.5}
				    PAPER: {Price: 1}
				Buying:
				  Items_Allowed_To_Be_Bought:
				    Materials: [GOLD_INGOT]
				  List:
				    GOLD_INGOT: {Price: 2}
				Exchange_Deals:
				  List: [DIAMOND-2-EMERALD-3]
				  Counter: 1
				""");
	}

	@Test
	void sellHandAndAmountSellTheHeldMaterial() {
		final List<String> out = run(folder, START + """
				Alice give DIAMOND 12
				Alice /sell 2
				Alice /customeconomy sell hand
				Alice /bal
				Alice inventory""");

		// /sell 2 gives 2 × 5 = $10; sell hand then sells the remaining 10 for $50; 100 + 10 + 50
		// = $160.
		assertPrinted(out, "[Alice] You sold 2 Diamond for $10.00.", "[Alice] You sold 10 Diamond for $50.00.", "[Alice] Your balance is $160.00.");
	}

	@Test
	void sellingIsRefusedWithoutChange() {
		final List<String> out = run(folder, START + """
				Alice /sell hand
				Alice /sell 1
				Alice give DIAMOND 5
				Alice give COAL 3
				Alice /sell 8
				Alice /sell 0
				Alice /sell x
				Alice hold 1
				Alice /sell hand
				Alice /sell 1
				Alice /bal
				Alice inventory""");

		// With an empty hand both forms are refused. /sell 8 against 5 held is short by 3. Both 0
		// and a word count as invalid. After hold 1, the COAL in hand is not listed, so nothing
		// changes: the balance stays $100 and both stacks are untouched.
		assertPrinted(out,
				"[Alice] You are not holding anything to sell.",
				"[Alice] You are not holding anything to sell.",
				"[Alice] You are missing 3 DIAMOND to sell that many.",
				"[Alice] Please enter a valid number.",
				"[Alice] Please enter a valid number.",
				"[Alice] The item in your hand can not be sold.",
				"[Alice] The item in your hand can not be sold.",
				"[Alice] Your balance is $100.00.",
				"[Alice] 0 DIAMOND x5",
				"[Alice] 1 COAL x3");
	}

	@Test
	void sellMenuSellsTheChosenAmount() {
		final List<String> out = run(folder, START + """
				Alice give DIAMOND 5
				Alice /sell
				Alice menu
				Alice click 0
				Alice click 40
				Alice click 20
				Alice click 40
				Alice /sell
				Alice click 0
				Alice click 19
				Alice click 19
				Alice click 19
				Alice click 23
				Alice menu
				Alice click 40
				Alice /bal
				Alice inventory""");

		// Confirming with no amount is refused, then an amount above the 5 held is short by 5. The
		// second pass leaves a quantity of 2, shown in slot 22, which sells for 2 × 5 = $10,
		// leaving $110 and 3 DIAMOND.
		assertPrinted(out,
				"[Alice] Sell Menu",
				"[Alice] 0 DIAMOND x1 | Click To Sell | You Will Receive: $5.00",
				"[Alice] 1 IRON_INGOT x1 | Click To Sell | You Will Receive: $1.50",
				"[Alice] Select an amount first.",
				"[Alice] You are missing 5 DIAMOND to sell that many.",
				"[Alice] 22 DIAMOND x1 \"Item Being Sold\" |  | Item: DIAMOND | Price Per Unit: $5.00 | Quantity: x2",
				"[Alice] You sold 2 Diamond for $10.00.",
				"[Alice] Your balance is $110.00.",
				"[Alice] 0 DIAMOND x3");
	}

	@Test
	void sellAllSellsListedPlainItemsOnly() {
		final List<String> out = run(folder, START + """
				Alice /w balance 5
				Alice give PAPER 3
				Alice give DIAMOND 70
				Alice give IRON_INGOT 2
				Alice give COAL 1
				Alice /sellall
				Alice inventory
				Alice /sa
				Alice /bal""");

		// The withdrawn $5 note leaves $95. The 3 PAPER, 70 DIAMOND and 2 IRON_INGOT are 75 items
		// worth 3 + 350 + 3 = $356, giving 95 + 356 = $451. The note (PAPER with item meta) and
		// the unlisted COAL stay. The second sell-all finds nothing.
		assertPrinted(out,
				"[Alice] You sold 75 items for $356.00.",
				"[Alice] 0 PAPER x1 \"Bank Note\" |  | Type: Balance | Amount: $5.00 |  | Withdrawn By Alice | Right Click To Claim",
				"[Alice] 5 COAL x1",
				"[Alice] You had no items that can be sold.",
				"[Alice] Your balance is $451.00.");
	}

	@Test
	void sellListShowsPrices() {
		final List<String> out = run(folder, START + """
				Alice /selllist
				Alice menu""");

		// Entries appear in the order of the data.db sell list.
		assertPrinted(out, "[Alice] Sell List", "[Alice] 0 DIAMOND x1 | Sell Price: $5.00", "[Alice] 1 IRON_INGOT x1 | Sell Price: $1.50",
				"[Alice] 2 PAPER x1 | Sell Price: $1.00");
	}

	@Test
	void buyMenuGivesItemsInStacksAfterATick() {
		final List<String> out = run(folder, START + """
				Alice /buy
				Alice menu
				Alice click 0
				Alice click 21
				Alice click 19
				Alice click 40
				console /eco set balance Alice 200
				Alice /b
				Alice click 0
				Alice click 21
				Alice click 19
				Alice click 40
				Alice inventory
				Alice /bal
				Alice /customeconomy buy
				Alice click 0
				Alice click 40
				console /eco set balance Alice 300
				Alice give STONE 2112
				Alice /buy
				Alice click 0
				Alice click 21
				Alice click 21
				Alice click 19
				Alice click 40
				Alice /bal""");

		// The amount chosen first costs more than the $100 held. At $200 it buys 65 GOLD_INGOT for
		// $130, leaving $70, split into stacks of 64 and 1. Confirming without an amount is
		// refused. With 33 stacks of STONE (2112 / 64) plus the two gold stacks, only one slot is
		// free, so a larger purchase is refused and $300 stays.
		assertPrinted(out,
				"[Alice] Opening the buy menu.",
				"[Alice] 0 GOLD_INGOT x1 | Click To Buy | Price: $2.00",
				"[Alice] You do not have enough balance.",
				"[Alice] You bought 65 GOLD_INGOT.",
				"[Alice] 0 GOLD_INGOT x64",
				"[Alice] 1 GOLD_INGOT x1",
				"[Alice] Your balance is $70.00.",
				"[Alice] Select an amount first.",
				"[Alice] Your inventory is full.",
				"[Alice] Your balance is $300.00.");
	}

	@Test
	void exchangeDealTakesSourceAndGivesResult() {
		final List<String> out = run(folder, START + """
				Alice give DIAMOND 3
				Alice /exchangemenu
				Alice menu
				Alice click 13
				Alice click 0
				Alice click 10
				Alice inventory""");

		// Slot 13 opens the deal list (its count of 1 matches Counter). Slots 0 and 10 pick and
		// confirm the deal: 2 of the 3 DIAMOND go, 3 EMERALD come.
		assertPrinted(out,
				"[Alice] Opening the exchange menu.",
				"[Alice] 13 MINECART x1 \"Click To View Exchange Deals\" |  | There Are Currently 1 Exchange Deals",
				"[Alice] You exchanged 2 DIAMOND for 3 EMERALD.",
				"[Alice] 0 DIAMOND x1",
				"[Alice] 1 EMERALD x3");
	}

	@Test
	void exchangeIsRefusedWithoutItemsOrRoom() {
		final List<String> out = run(folder, START + """
				Alice give DIAMOND 1
				Alice /ex
				Alice click 13
				Alice click 0
				Alice click 10
				Alice give STONE 2240
				Alice give DIAMOND 1
				Alice /exchange
				Alice click 13
				Alice click 0
				Alice click 10
				Alice inventory""");

		// One DIAMOND is 1 short of the 2 needed. Then 35 stacks of STONE (2240 / 64) plus the
		// DIAMOND stack fill all 36 slots, so no EMERALD fits and the 2 DIAMOND remain.
		assertPrinted(out,
				"[Alice] You need 1 more DIAMOND for this exchange.",
				"[Alice] Your inventory has no room for this exchange.",
				"[Alice] 0 DIAMOND x2");
	}
}
