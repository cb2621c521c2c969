package com.pellemex.customeconomy.lib.fo.settings;

/**
 * Stand-in for the framework's SimpleSettings: the plug-in's settings.yml. Its own key is the
 * locale that picks the localization file.
 */
public abstract class SimpleSettings extends YamlStaticConfig {

	public static String LOCALE_PREFIX = "en";

	@Override
	protected final String getFileName() {
		return "settings.yml";
	}

	private static void init() {
		LOCALE_PREFIX = getString("Locale");
	}
}
