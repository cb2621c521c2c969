package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for the Bukkit API's ChatColor: only the colour-code helpers this plug-in and its framework call.
 */
public final class ChatColor {

	/**
	 * The character that starts a colour code.
	 */
	public static final char COLOR_CHAR = '\u00A7';

	private static final String CODES = "0123456789abcdefklmnor";
	private static final Pattern STRIP = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9a-fk-or]");

	private ChatColor() {
	}

	/**
	 * Turns every alt character followed by a colour code into {@link #COLOR_CHAR} and the lower-case code.
	 */
	public static String translateAlternateColorCodes(final char alt, final String text) {
		final char[] chars = text.toCharArray();

		for (int i = 0; i < chars.length - 1; i++)
			if (chars[i] == alt && CODES.indexOf(Character.toLowerCase(chars[i + 1])) != -1) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}

		return new String(chars);
	}

	/**
	 * The text without its colour codes; null for null.
	 */
	public static String stripColor(final String text) {
		return text == null ? null : STRIP.matcher(text).replaceAll("");
	}
}
