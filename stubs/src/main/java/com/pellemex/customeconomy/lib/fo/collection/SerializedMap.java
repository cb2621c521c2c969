package com.pellemex.customeconomy.lib.fo.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the framework's SerializedMap: an ordered map of keys to values.
 */
public final class SerializedMap {

	private final Map<String, Object> map = new LinkedHashMap<>();

	/**
	 * Keys and values alternate: ofArray("Materials", list).
	 */
	public static SerializedMap ofArray(final Object... keysAndValues) {
		final SerializedMap serialized = new SerializedMap();

		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			serialized.map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);

		return serialized;
	}

	public Map<String, Object> asMap() {
		return this.map;
	}
}
