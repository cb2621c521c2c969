package org.bukkit.enchantments;

/**
 * Stand-in for the Bukkit API's Enchantment: only the enchantment this plug-in and its framework name.
 */
public final class Enchantment {

	public static final Enchantment UNBREAKING = new Enchantment("UNBREAKING");

	private final String name;

	private Enchantment(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
