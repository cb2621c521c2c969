package org.bukkit.stub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;

/**
 * Stand-in server's command map: commands by lower-case label; a command's name outranks another's alias.
 */
public final class StubCommandMap implements CommandMap {

	private final Map<String, Command> commands = new HashMap<>();
	private final Set<String> nameLabels = new HashSet<>();

	@Override
	public boolean register(final String fallbackPrefix, final Command command) {
		final String name = command.getName().toLowerCase(Locale.ROOT);
		boolean registered = false;

		commands.put(fallbackPrefix.toLowerCase(Locale.ROOT).trim() + ":" + name, command);

		if (!nameLabels.contains(name)) {
			commands.put(name, command);
			nameLabels.add(name);
			registered = true;
		}

		// Aliases get no prefixed label, and command.register(this) is never called, unlike
		// Bukkit's SimpleCommandMap, which does both.
		for (final String alias : command.getAliases())
			commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);

		return registered;
	}

	@Override
	public Command getCommand(final String label) {
		return label == null ? null : commands.get(label.toLowerCase(Locale.ROOT));
	}
}
