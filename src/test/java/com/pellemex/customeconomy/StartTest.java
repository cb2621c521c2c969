/*
 * Checks that a new player starts at $0.00, that a console add of 5 shows as $5.00, and that
 * /customeconomy with no arguments lists the subcommands with their usage and description.
 */
package com.pellemex.customeconomy;

import static com.pellemex.customeconomy.ServerRun.assertPrinted;
import static com.pellemex.customeconomy.ServerRun.run;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path folder;

	@Test
	void readmeExampleTellsBalanceThenListsSubcommands() {
		final List<String> out = run(folder, """
				join Alice
				op Alice
				Alice /balance
				console /eco add balance Alice 5
				Alice /balance
				Alice /customeconomy
				stop""");

		// The ordered check proves the add happened between the two balance lines.
		assertPrinted(out,
				"[Alice] Your balance is $0.00.",
				"[Alice] Your balance is $5.00.",
				"[Alice] CustomEconomy Commands:",
				"[Alice] /customeconomy balance [player] - Gets Yours Or Another Players Balance",
				"[Alice] /customeconomy withdraw <balance|tokens> <amount> - Withdraw A Bank Note");
	}
}
