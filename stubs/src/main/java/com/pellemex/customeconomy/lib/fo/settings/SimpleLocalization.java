package com.pellemex.customeconomy.lib.fo.settings;

/**
 * Stand-in for the framework's SimpleLocalization: localization/messages_LOCALE.yml, the locale
 * read from settings.yml.
 */
public abstract class SimpleLocalization extends YamlStaticConfig {

	@Override
	protected final String getFileName() {
		return "localization/messages_" + SimpleSettings.LOCALE_PREFIX + ".yml";
	}
}
