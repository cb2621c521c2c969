package com.pellemex.customeconomy.lib.fo.settings;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

import com.pellemex.customeconomy.lib.fo.model.Replacer;

/**
 * Part of the framework stand-in: the base of SimpleSettings and SimpleLocalization. Loading one
 * copies its file from the jar when missing (behind the header), then runs the private static
 * init() methods of the class and of its nested classes, outer first, which read their keys
 * through the static getters below. A key missing from the file is read from the jar's copy.
 */
public abstract class YamlStaticConfig {

	private static ConfigFile file;
	private static Map<String, Object> defaults;
	private static String pathPrefix;

	protected abstract String[] getHeader();

	protected abstract int getConfigVersion();

	protected abstract String getFileName();

	public static void load(final Class<? extends YamlStaticConfig> clazz) {
		final YamlStaticConfig config;

		try {
			final java.lang.reflect.Constructor<? extends YamlStaticConfig> constructor = clazz.getDeclaredConstructor();

			constructor.setAccessible(true);
			config = constructor.newInstance();
		} catch (final ReflectiveOperationException ex) {
			throw new RuntimeException("Could not create " + clazz.getName(), ex);
		}

		final String name = config.getFileName();

		ConfigFile.forget(name);
		file = ConfigFile.of(name, config.getHeader());
		defaults = ConfigFile.readDefault(name);

		for (Class<?> type = clazz; type != YamlStaticConfig.class; type = type.getSuperclass())
			runInit(type);
	}

	private static void runInit(final Class<?> clazz) {
		try {
			final Method init = clazz.getDeclaredMethod("init");

			if (Modifier.isStatic(init.getModifiers())) {
				pathPrefix = null;
				init.setAccessible(true);
				init.invoke(null);
			}
		} catch (final NoSuchMethodException ex) {
			// Nothing to read in this class
		} catch (final ReflectiveOperationException ex) {
			throw new RuntimeException("Could not load " + clazz.getName(), ex);
		}

		for (final Class<?> nested : clazz.getDeclaredClasses())
			runInit(nested);
	}

	protected static void pathPrefix(final String prefix) {
		pathPrefix = prefix;
	}

	private static Object read(final String path) {
		final String full = pathPrefix == null ? path : pathPrefix + "." + path;
		Object value = file.get(full);

		if (value == null)
			value = ConfigFile.get(defaults, full);

		if (value == null)
			throw new IllegalStateException("Missing key '" + full + "' in " + file);

		return value;
	}

	protected static String getString(final String path) {
		return String.join("\n", ConfigFile.toLines(read(path)));
	}

	protected static Replacer getReplacer(final String path) {
		return Replacer.of(ConfigFile.toLines(read(path)));
	}
}
