package com.pellemex.customeconomy.lib.fo.model;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the framework's Replacer: a message with {placeholders}. find names them, replace
 * fills them in the same order; neither changes the shared message itself.
 */
public final class Replacer {

	private final List<String> messages;
	private final String[] placeholders;

	private Replacer(final List<String> messages, final String... placeholders) {
		this.messages = messages;
		this.placeholders = placeholders;
	}

	public static Replacer of(final List<String> messages) {
		return new Replacer(messages);
	}

	public Replacer find(final String... placeholders) {
		return new Replacer(this.messages, placeholders);
	}

	/**
	 * A player or other sender is shown by its name, anything else by its text.
	 */
	public Replacer replace(final Object... values) {
		final String[] replaced = this.messages.toArray(new String[0]);

		for (int i = 0; i < replaced.length; i++)
			for (int j = 0; j < this.placeholders.length && j < values.length; j++) {
				final Object value = values[j];
				final String text = value instanceof CommandSender ? ((CommandSender) value).getName() : String.valueOf(value);

				replaced[i] = replaced[i].replace("{" + this.placeholders[j] + "}", text);
			}

		return new Replacer(Arrays.asList(replaced), this.placeholders);
	}

	public String getReplacedMessageJoined() {
		return String.join("\n", this.messages);
	}
}
