package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Stand-in for the Bukkit API's ItemMeta (a class here, not an interface): display name, lore, item flags
 * and enchantments, only the members this plug-in and its framework call.
 */
public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(final String displayName) {
		this.displayName = displayName;
	}

	public boolean hasLore() {
		return lore != null;
	}

	/**
	 * A copy of the lore; null when there is none.
	 */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	/**
	 * Sets the lore; null or empty clears it.
	 */
	public void setLore(final List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
	}

	public void addItemFlags(final ItemFlag... flags) {
		Collections.addAll(this.flags, flags);
	}

	public Set<ItemFlag> getItemFlags() {
		return Collections.unmodifiableSet(EnumSet.copyOf(flags));
	}

	/**
	 * Adds the enchantment at that level (the stand-in knows no level limits to restrict); true when the
	 * meta changed.
	 */
	public boolean addEnchant(final Enchantment enchantment, final int level, final boolean ignoreRestriction) {
		final Integer old = enchants.put(Objects.requireNonNull(enchantment, "enchantment"), level);

		return old == null || old != level;
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	@Override
	public ItemMeta clone() {
		try {
			final ItemMeta copy = (ItemMeta) super.clone();

			copy.lore = lore == null ? null : new ArrayList<>(lore);
			copy.flags = EnumSet.copyOf(flags);
			copy.enchants = new LinkedHashMap<>(enchants);
			return copy;

		} catch (final CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof ItemMeta))
			return false;

		final ItemMeta meta = (ItemMeta) other;

		return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
				&& flags.equals(meta.flags) && enchants.equals(meta.enchants);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, flags, enchants);
	}

	@Override
	public String toString() {
		return "ItemMeta{name=" + displayName + ", lore=" + lore + ", flags=" + flags + ", enchants=" + enchants + "}";
	}
}
