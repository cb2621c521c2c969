package com.pellemex.customeconomy;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.stub.StubServer;

/**
 * Runs typed lines through the stand-in server on a folder, as `java -jar` does, and checks what
 * it printed.
 */
final class ServerRun {

	static List<String> run(final Path folder, final String lines) {
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		final StubServer server = new StubServer(folder.toFile(), new PrintStream(printed, true, StandardCharsets.UTF_8));

		server.start();
		for (final String line : lines.split("\n"))
			server.line(line);
		server.stop();

		return Arrays.asList(printed.toString(StandardCharsets.UTF_8).split("\\R"));
	}

	/**
	 * Writes the plug-in's data.db before the server starts.
	 */
	static void data(final Path folder, final String yaml) throws IOException {
		final Path file = folder.resolve("plugins/CustomEconomy/data.db");

		Files.createDirectories(file.getParent());
		Files.writeString(file, yaml);
	}

	/**
	 * Each expected line was printed, in this order, other lines between them allowed.
	 */
	static void assertPrinted(final List<String> printed, final String... expected) {
		int from = 0;

		for (final String line : expected) {
			final int at = printed.subList(from, printed.size()).indexOf(line);

			if (at < 0)
				fail("Not printed (in order): " + line + "\nPrinted:\n" + String.join("\n", printed));

			from += at + 1;
		}
	}

	static void assertNotPrinted(final List<String> printed, final String line) {
		if (printed.contains(line))
			fail("Printed: " + line + "\nPrinted:\n" + String.join("\n", printed));
	}

	private ServerRun() {
	}
}
