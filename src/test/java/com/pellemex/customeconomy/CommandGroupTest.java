/*
 * Tests the /customeconomy command group and the standalone commands it mirrors. It covers the
 * help listing, routing of subcommand aliases, and refusals for missing permission, wrong usage,
 * console senders and unknown names. It also checks that every standalone label is registered and
 * that reload picks up edited messages. Most tests run a script through ServerRun, but the reload
 * test drives the stub server line by line so it can edit a file mid-run.
 */
package com.pellemex.customeconomy;

import static com.pellemex.customeconomy.ServerRun.assertPrinted;
import static com.pellemex.customeconomy.ServerRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.stub.StubServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandGroupTest {

	@TempDir
	Path folder;

	@Test
	void helpListsEverySubcommandWithUsageAndCredits() {
		// With no subcommand, the group prints one help line per subcommand with its usage, then a
		// closing information line.
		final List<String> out = run(folder, "join Alice\nop Alice\nAlice /customeconomy");

		assertPrinted(out,
				"[Alice] /customeconomy admin - Opens Economy Admin Menu",
				"[Alice] /customeconomy balance [player] - Gets Yours Or Another Players Balance",
				"[Alice] /customeconomy balancetop - Displays The Players With The Highest Balance",
				"[Alice] /customeconomy buy - Opens Buy Menu",
				"[Alice] /customeconomy exchangemenu - Opens Exchange Menu",
				"[Alice] /customeconomy pay <player> <amount> - Pay Another Player Balance",
				"[Alice] /customeconomy sellall - Sells All Items That Are In The Sell List",
				"[Alice] /customeconomy sell [hand | amount] - Sells All Item Match Item In Hand Or An Amount Of That Item",
				"[Alice] /customeconomy selllist - Opens A Menu Showing All Item That Can Be Sold And Their Sell Prices",
				"[Alice] /customeconomy tokenbalance [player] - Gets Yours Or Another Players Token Balance",
				"[Alice] /customeconomy tokenpay <player> <amount> - Pay Another Player Tokens",
				"[Alice] /customeconomy tokenstop - Displays The Players With The Highest Tokens",
				"[Alice] /customeconomy withdraw <balance|tokens> <amount> - Withdraw A Bank Note",
				"[Alice] /customeconomy reload - Reloads The Configuration Files",
				"[Alice] Visit www.plugin-site.example For More Information");
	}

	@Test
	void subcommandRunsTheStandaloneHandler() {
		// tpay reaches the token pay handler: Alice's 8 tokens less 3 leave her 5.
		final List<String> out = run(folder, """
				join Alice
				join Bob
				op Alice
				console /eco set tokens Alice 8
				Alice /customeconomy tpay Bob 3
				Alice /tokenbalance""");

		assertPrinted(out, "[Alice] You paid 3.00 tokens to Bob.", "[Bob] Alice paid you 3.00 tokens.", "[Alice] You have 5.00 tokens.");
	}

	@Test
	void subcommandsRefusePermissionUsageAndConsole() {
		// Carol holds only the pay permission, so tokenpay is refused while pay gets as far as its
		// usage check. The console is refused for balance because that command needs a player.
		final List<String> out = run(folder, """
				join Alice
				join Carol
				op Alice
				perm Carol customeconomy.command.pay
				Carol /customeconomy tokenpay Alice 5
				Carol /customeconomy pay Alice
				console /customeconomy balance
				Alice /customeconomy nothing""");

		assertPrinted(out,
				"[Carol] You do not have permission to do that.",
				"[Carol] Usage: /customeconomy pay <player> <amount>",
				"[console] You may only use this command as a player.",
				"[Alice] Unknown sub-command. Type /customeconomy for the list.");
	}

	@Test
	void everyStandaloneCommandIsRegistered() {
		// Each label carries the arguments its usage needs, so the only refusal left is the
		// player-only check.
		final String[] labels = { "admin", "balance", "balancetop", "buy", "exchangemenu", "ex", "pay Bob 1", "sellall", "sell",
				"selllist", "tokenbalance", "tokenpay Bob 1", "tokenstop", "withdraw balance 1" };
		final List<String> out = run(folder, Arrays.stream(labels).map(label -> "console /" + label).collect(Collectors.joining("\n"))
				+ "\nconsole /eco");

		// The count must equal the number of labels, meaning exactly one player-only refusal for
		// each. The joined output serves as the failure message.
		assertEquals(labels.length, out.stream().filter("[console] You may only use this command as a player."::equals).count(), String.join("\n", out));
		// From the console, /eco without arguments prints its usage instead of the player-only
		// refusal.
		assertPrinted(out, "[console] Usage: /eco <add|set|sub> <balance|tokens> <player> <amount>");
	}

	@Test
	void reloadReadsTheEditedMessages() throws IOException {
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// An autoflushing UTF-8 stream collects everything the server prints, so it can be split
		// into lines at the end.
		final StubServer server = new StubServer(folder.toFile(), new PrintStream(printed, true, StandardCharsets.UTF_8));
		final Path messages = folder.resolve("plugins/CustomEconomy/localization/messages_en.yml");

		server.start();
		server.line("join Alice");
		server.line("op Alice");
		server.line("Alice /tbal");
		// The replace must match the default message text exactly. If that default changes,
		// nothing is replaced and the last assertion fails.
		Files.writeString(messages, Files.readString(messages).replace("&7You have &f{tokens}&7 tokens.", "&7Tokens held: {tokens}"));
		// Read before the reload, this still prints the old text, so the edit takes effect only
		// after reload.
		server.line("Alice /tbal");
		server.line("Alice /customeconomy reload");
		server.line("Alice /tbal");
		server.stop();

		// The pattern \R splits on any line break sequence.
		assertPrinted(Arrays.asList(printed.toString(StandardCharsets.UTF_8).split("\\R")),
				"[Alice] You have 0.00 tokens.",
				"[Alice] You have 0.00 tokens.",
				"[Alice] CustomEconomy has been reloaded.",
				"[Alice] Tokens held: 0.00");
	}
}
