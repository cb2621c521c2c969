/*
 * Checks the balance and token leaderboards in chat form and in menu form. START gives three
 * players distinct balances and tokens, then Bob quits, so the rankings must include an offline
 * account read from saved data.
 */
package com.pellemex.customeconomy;

import static com.pellemex.customeconomy.ServerRun.assertNotPrinted;
import static com.pellemex.customeconomy.ServerRun.assertPrinted;
import static com.pellemex.customeconomy.ServerRun.run;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RankingTest {

	private static final String START = """
			join Alice
			join Bob
			join Carol
			op Alice
			console /eco set balance Alice 300
			console /eco set balance Bob 50
			console /eco set balance Carol 120
			console /eco set tokens Alice 5
			console /eco set tokens Bob 40
			console /eco set tokens Carol 12
			quit Bob
			""";

	@TempDir
	Path folder;

	@Test
	void chatListsRankEveryAccountHighestFirst() {
		final List<String> out = run(folder, START + """
				Alice /baltop
				Alice /customeconomy tokentop""");

		// Balances 300, 120, 50 and tokens 40, 12, 5 appear highest first. The token order for
		// Alice and Bob is the reverse of their balance order.
		assertPrinted(out,
				"[Alice] Balance Top",
				"[Alice] #1 - Alice ($300.00)",
				"[Alice] #2 - Carol ($120.00)",
				"[Alice] #3 - Bob ($50.00)",
				"[Alice] Tokens Top",
				"[Alice] #1 - Bob (40.00 Tokens )",
				"[Alice] #2 - Carol (12.00 Tokens )",
				"[Alice] #3 - Alice (5.00 Tokens )");
	}

	@Test
	void chatListStopsAtTen() {
		final StringBuilder lines = new StringBuilder("join Alice\nop Alice\n");

		// Players P1 to P11 get balances equal to their number, so P11 ranks first and P2 tenth.
		// P1 would be eleventh, and Alice at 0 lower still, so neither is listed.
		for (int i = 1; i <= 11; i++)
			lines.append("join P").append(i).append("\nconsole /eco set balance P").append(i).append(' ').append(i).append('\n');

		final List<String> out = run(folder, lines + "Alice /moneytop");

		assertPrinted(out, "[Alice] #1 - P11 ($11.00)", "[Alice] #10 - P2 ($2.00)");
		assertNotPrinted(out, "[Alice] #11 - P1 ($1.00)");
	}

	@Test
	void menusRankTheSameWhenTopFormatIsMenu() {
		// The first run saves the accounts. In the second run only Alice rejoins, so Carol and Bob
		// show as offline and Alice as online.
		run(folder, START + "stop");

		final List<String> out = run(folder, """
				join Alice
				op Alice
				Alice /admin
				Alice click 16
				Alice click 16
				Alice click 12
				Alice /baltop
				Alice menu
				Alice /tokenstop
				Alice menu""");

		// After the admin clicks, both top commands open menus whose slots 0 to 2 follow the same
		// order as the chat lists.
		assertPrinted(out,
				"[Alice] Balance Top",
				"[Alice] 0 PLAYER_HEAD x1 \"Alice\" |  | Balance: $300.00 | Status: Online",
				"[Alice] 1 PLAYER_HEAD x1 \"Carol\" |  | Balance: $120.00 | Status: Offline",
				"[Alice] 2 PLAYER_HEAD x1 \"Bob\" |  | Balance: $50.00 | Status: Offline",
				"[Alice] Tokens Top",
				"[Alice] 0 PLAYER_HEAD x1 \"Bob\" |  | Balance: $40.00 | Status: Offline",
				"[Alice] 1 PLAYER_HEAD x1 \"Carol\" |  | Balance: $12.00 | Status: Offline",
				"[Alice] 2 PLAYER_HEAD x1 \"Alice\" |  | Balance: $5.00 | Status: Online");
	}
}
