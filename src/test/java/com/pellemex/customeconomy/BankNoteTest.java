/*
 * Checks bank notes. Withdrawing moves balance or tokens into a paper or sunflower item, and
 * right-clicking the held note pays the amount back and removes the note. Invalid withdrawals, and
 * attempts to place a note, change nothing. Each test starts with Alice holding $250 and 40
 * tokens, set from the console.
 */
package com.pellemex.customeconomy;

import static com.pellemex.customeconomy.ServerRun.assertPrinted;
import static com.pellemex.customeconomy.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BankNoteTest {

	private static final String START = """
			join Alice
			op Alice
			console /eco set balance Alice 250
			console /eco set tokens Alice 40
			""";

	@TempDir
	Path folder;

	@Test
	void balanceNoteIsWithdrawnAndClaimed() {
		// Worked numbers: 250 - 100 leaves 150, and claiming the note restores 250.
		final List<String> out = run(folder, START + """
				Alice /withdraw balance 100
				Alice /bal
				Alice inventory
				Alice rightclick
				Alice /bal
				Alice inventory""");

		assertPrinted(out,
				"[Alice] You withdrew a bank note of $100.00.",
				"[Alice] Your balance is $150.00.",
				"[Alice] 0 PAPER x1 \"Bank Note\" |  | Type: Balance | Amount: $100.00 |  | Withdrawn By Alice | Right Click To Claim",
				"[Alice] You claimed a bank note of $100.00.",
				"[Alice] Your balance is $250.00.");
		// After the claim, no printed line, including the inventory dump, mentions a Bank Note, so
		// the note was taken from the inventory.
		assertTrue(out.subList(out.indexOf("[Alice] You claimed a bank note of $100.00."), out.size()).stream().noneMatch(line -> line.contains("Bank Note")));
	}

	@Test
	void tokensNoteIsWithdrawnAndClaimed() {
		// Uses the group's w alias: 40 - 15 leaves 25 tokens, and the claim restores 40.
		final List<String> out = run(folder, START + """
				Alice /customeconomy w tokens 15
				Alice /tbal
				Alice inventory
				Alice rightclick
				Alice /tbal""");

		assertPrinted(out,
				"[Alice] You withdrew a bank note of 15.00 tokens.",
				"[Alice] You have 25.00 tokens.",
				"[Alice] 0 SUNFLOWER x1 \"Bank Note\" |  | Type: Tokens | Amount: 15.00 |  | Withdrawn By Alice | Right Click To Claim",
				"[Alice] You claimed a bank note of 15.00 tokens.",
				"[Alice] You have 40.00 tokens.");
	}

	@Test
	void withdrawingIsRefusedWithoutChange() {
		// Each line fails a different check: an unknown currency, a non-number, a zero amount,
		// 250.5 above the 250 held, and 41 above the 40 tokens held.
		final List<String> out = run(folder, START + """
				Alice /withdraw gold 5
				Alice /withdraw balance x
				Alice /withdraw tokens 0
				Alice /withdraw balance 250.5
				Alice /withdraw tokens 41
				Alice inventory
				Alice /bal
				Alice /tbal""");

		assertPrinted(out,
				"[Alice] You can withdraw either balance or tokens.",
				"[Alice] Please enter a valid number.",
				"[Alice] The amount must be more than 0.",
				"[Alice] You do not have enough balance.",
				"[Alice] You do not have enough balance.",
				"[Alice] Your balance is $250.00.",
				"[Alice] You have 40.00 tokens.");
		// No refused withdrawal may create a note.
		assertTrue(out.stream().noneMatch(line -> line.contains("Bank Note")));
	}

	@Test
	void aNoteCannotBePlaced() {
		// Placing with the note held leaves it in slot 0 unchanged. Placing the held stone from
		// slot 1 uses one of the two stones.
		final List<String> out = run(folder, START + """
				Alice /w balance 10
				Alice place
				Alice inventory
				Alice give STONE 2
				Alice hold 1
				Alice place
				Alice inventory""");

		assertPrinted(out,
				"[Alice] 0 PAPER x1 \"Bank Note\" |  | Type: Balance | Amount: $10.00 |  | Withdrawn By Alice | Right Click To Claim",
				"[Alice] 0 PAPER x1 \"Bank Note\" |  | Type: Balance | Amount: $10.00 |  | Withdrawn By Alice | Right Click To Claim",
				"[Alice] 1 STONE x1");
	}
}
