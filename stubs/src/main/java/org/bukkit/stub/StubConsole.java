package org.bukkit.stub;

import org.bukkit.command.ConsoleCommandSender;

/**
 * Stand-in server's console: named "CONSOLE", an op with every permission; what it is told is printed
 * as "[console] text".
 */
public final class StubConsole implements ConsoleCommandSender {

	private final StubServer server;

	StubConsole(final StubServer server) {
		this.server = server;
	}

	@Override
	public void sendMessage(final String message) {
		server.tell("console", message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(final String node) {
		return true;
	}

	@Override
	public String toString() {
		return "StubConsole";
	}
}
