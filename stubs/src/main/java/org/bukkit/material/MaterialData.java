package org.bukkit.material;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's MaterialData: a material and its data value (0 for the stand-in's items).
 */
public class MaterialData {

	private final Material type;
	private final byte data;

	public MaterialData(final Material type, final byte data) {
		this.type = type;
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
