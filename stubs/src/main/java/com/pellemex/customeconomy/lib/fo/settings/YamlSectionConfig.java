package com.pellemex.customeconomy.lib.fo.settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.pellemex.customeconomy.lib.fo.collection.SerializedMap;

/**
 * Stand-in for the framework's YamlSectionConfig: one section of a YAML file in the plug-in's
 * folder. Every config naming the same file shares one document; save writes one key and the
 * file at once.
 */
public abstract class YamlSectionConfig {

	/**
	 * No default file is copied from the jar.
	 */
	protected static final String NO_DEFAULT = null;

	private final String section;
	private ConfigFile file;

	protected YamlSectionConfig(final String section) {
		this.section = section;
	}

	/**
	 * Loads (or creates) the file, then calls onLoadFinish.
	 */
	protected final void loadConfiguration(final String from, final String file) {
		this.file = ConfigFile.of(file, null);
		this.onLoadFinish();
	}

	protected void onLoadFinish() {
	}

	private String path(final String path) {
		return this.section + "." + path;
	}

	protected final void save(final String path, final Object value) {
		this.file.set(path(path), value);
		this.file.save();
	}

	/**
	 * The stored value, or the default, which is then stored.
	 */
	@SuppressWarnings("unchecked")
	protected final <T> T getOrSetDefault(final String path, final T def) {
		final Object value = this.file.get(path(path));

		if (value == null) {
			save(path, def);
			return def;
		}

		return ConfigFile.convert(value, (Class<T>) def.getClass());
	}

	protected final <T> T get(final String path, final Class<T> type, final T def) {
		final Object value = this.file.get(path(path));

		return value == null ? def : ConfigFile.convert(value, type);
	}

	protected final Double getDouble(final String path, final Double def) {
		return get(path, Double.class, def);
	}

	protected final Integer getInteger(final String path, final Integer def) {
		return get(path, Integer.class, def);
	}

	protected final String getString(final String path) {
		return get(path, String.class, null);
	}

	/**
	 * A new list the caller may change; empty when nothing is stored.
	 */
	protected final <T> List<T> getList(final String path, final Class<T> type) {
		final List<T> list = new ArrayList<>();
		final Object value = this.file.get(path(path));

		if (value instanceof List)
			for (final Object element : (List<?>) value)
				list.add(ConfigFile.convert(element, type));

		return list;
	}

	protected final List<String> getStringList(final String path) {
		return getList(path, String.class);
	}

	/**
	 * The keys right under this section.
	 */
	@SuppressWarnings("unchecked")
	protected final Set<String> getKeys() {
		final Object value = this.file.get(this.section);

		return value instanceof Map ? new LinkedHashSet<>(((Map<String, Object>) value).keySet()) : new LinkedHashSet<>();
	}

	/**
	 * Removes this section from the file.
	 */
	public final void deleteSection() {
		this.file.set(this.section, null);
		this.file.save();
	}

	@SuppressWarnings("unchecked")
	public SerializedMap serialize() {
		final Object value = this.file.get(this.section);
		final SerializedMap map = new SerializedMap();

		if (value instanceof Map)
			map.asMap().putAll(new LinkedHashMap<>((Map<String, Object>) value));

		return map;
	}
}
