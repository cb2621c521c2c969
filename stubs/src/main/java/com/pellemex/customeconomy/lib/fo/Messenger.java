package com.pellemex.customeconomy.lib.fo;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the framework's Messenger: tells a message behind a coloured prefix by its kind.
 */
public final class Messenger {

	public static final String INFO_PREFIX = "&7";
	public static final String SUCCESS_PREFIX = "&a";
	public static final String WARN_PREFIX = "&6";
	public static final String ERROR_PREFIX = "&c";
	public static final String QUESTION_PREFIX = "&e";

	public static void info(final CommandSender sender, final String message) {
		Common.tellNoPrefix(sender, INFO_PREFIX + message);
	}

	public static void success(final CommandSender sender, final String message) {
		Common.tellNoPrefix(sender, SUCCESS_PREFIX + message);
	}

	public static void warn(final CommandSender sender, final String message) {
		Common.tellNoPrefix(sender, WARN_PREFIX + message);
	}

	public static void error(final CommandSender sender, final String message) {
		Common.tellNoPrefix(sender, ERROR_PREFIX + message);
	}

	private Messenger() {
	}
}
