package com.pellemex.customeconomy.lib.fo.settings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import com.pellemex.customeconomy.lib.fo.plugin.SimplePlugin;

/**
 * Part of the framework stand-in: one YAML document per file in the plug-in's folder, shared by
 * every config that names the file. Paths are dotted keys.
 */
final class ConfigFile {

	private static final Map<File, ConfigFile> files = new HashMap<>();

	private final File file;
	private final String[] header;
	private final Map<String, Object> root;

	private ConfigFile(final File file, final String[] header, final Map<String, Object> root) {
		this.file = file;
		this.header = header;
		this.root = root;
	}

	/**
	 * The file in the plug-in's folder. When it does not exist yet, it is written at once: the
	 * header, then the jar's file of that name as it is (or nothing when there is none).
	 */
	static ConfigFile of(final String name, final String[] header) {
		final File file = new File(SimplePlugin.getInstance().getDataFolder(), name);

		return files.computeIfAbsent(file, key -> {
			if (!file.exists())
				write(file, header, readDefaultText(name));

			return new ConfigFile(file, header, read(file));
		});
	}

	/**
	 * The jar's copy of the file, or an empty document.
	 */
	static Map<String, Object> readDefault(final String name) {
		return parse(new StringReader(readDefaultText(name)));
	}

	private static String readDefaultText(final String name) {
		try (InputStream in = SimplePlugin.getInstance().getResource(name)) {
			return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (final IOException ex) {
			throw new RuntimeException("Could not read " + name + " from the jar", ex);
		}
	}

	/**
	 * Forgets the loaded file, so the next use reads it again.
	 */
	static void forget(final String name) {
		files.remove(new File(SimplePlugin.getInstance().getDataFolder(), name));
	}

	private static Map<String, Object> read(final File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return parse(reader);
		} catch (final IOException ex) {
			throw new RuntimeException("Could not read " + file, ex);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> parse(final Reader reader) {
		final Object loaded = new Yaml().load(reader);

		return loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
	}

	@SuppressWarnings("unchecked")
	static Object get(final Map<String, Object> root, final String path) {
		Object current = root;

		for (final String key : path.split("\\.")) {
			if (!(current instanceof Map))
				return null;

			current = ((Map<String, Object>) current).get(key);
		}

		return current;
	}

	Object get(final String path) {
		return get(this.root, path);
	}

	@SuppressWarnings("unchecked")
	void set(final String path, final Object value) {
		final String[] keys = path.split("\\.");
		Map<String, Object> section = this.root;

		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);

			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}

			section = (Map<String, Object>) child;
		}

		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], serialize(value));
	}

	/**
	 * Enums are stored by name and collections element by element.
	 */
	private static Object serialize(final Object value) {
		if (value instanceof Enum)
			return ((Enum<?>) value).name();

		if (value instanceof Collection)
			return ((Collection<?>) value).stream().map(ConfigFile::serialize).collect(Collectors.toList());

		return value;
	}

	/**
	 * Turns a stored value into the wanted type: numbers of any kind, enums by name.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static <T> T convert(final Object value, final Class<T> type) {
		if (value == null)
			return null;

		if (type == Double.class || type == double.class)
			return (T) (Double) ((Number) value).doubleValue();

		if (type == Integer.class || type == int.class)
			return (T) (Integer) ((Number) value).intValue();

		if (type == String.class)
			return (T) String.valueOf(value);

		if (type.isEnum())
			return (T) Enum.valueOf((Class) type, String.valueOf(value));

		return type.cast(value);
	}

	static List<String> toLines(final Object value) {
		if (value instanceof List)
			return ((List<?>) value).stream().map(String::valueOf).collect(Collectors.toList());

		return List.of(String.valueOf(value));
	}

	void save() {
		final DumperOptions options = new DumperOptions();

		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);

		write(this.file, this.header, this.root.isEmpty() ? "" : new Yaml(options).dump(this.root));
	}

	private static void write(final File file, final String[] header, final String yaml) {
		final StringBuilder text = new StringBuilder();

		if (header != null)
			for (final String line : header)
				text.append("# ").append(line).append('\n');

		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.append(yaml).toString().getBytes(StandardCharsets.UTF_8));
		} catch (final IOException ex) {
			throw new RuntimeException("Could not save " + file, ex);
		}
	}
}
