/*
 * Holds the fixed comment text written above the settings and localization files. The outer class
 * and its nested holder only group constants, and both refuse to be instantiated.
 */
package com.pellemex.customeconomy.bank;

/**
 * The comment lines written on top of settings.yml and the localization file.
 */
public final class LocalizationHeaders {

	public static final class HeaderLines {

		/**
		 * Each element is one header line, and the empty string separates the title from the
		 * notes.
		 */
		public static final String[] lines = {
				"CustomEconomy",
				"",
				"Colour codes start with &. Texts may hold {placeholders}, filled in when sent.",
				"A key missing here is read from the plug-in's own copy of this file.",
		};

		private HeaderLines() {
			throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
		}
	}

	private LocalizationHeaders() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
