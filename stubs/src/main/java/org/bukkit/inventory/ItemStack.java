package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * Stand-in for the Bukkit API's ItemStack: only the members this plug-in and its framework call.
 */
public class ItemStack implements Cloneable {

	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(final Material type) {
		this(type, 1);
	}

	public ItemStack(final Material type, final int amount) {
		this.type = Objects.requireNonNull(type, "type");
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public void setType(final Material type) {
		this.type = Objects.requireNonNull(type, "type");
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(final int amount) {
		this.amount = amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/**
	 * A copy of the meta; a new empty one when the stack has none; null for AIR.
	 */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;

		return meta == null ? new ItemMeta() : meta.clone();
	}

	/**
	 * Stores a copy of the meta; a meta with no name, lore, enchantment or flag is stored as none.
	 */
	public boolean setItemMeta(final ItemMeta meta) {
		final boolean empty = meta == null || !meta.hasDisplayName() && !meta.hasLore() && !meta.hasEnchants() && meta.getItemFlags().isEmpty();

		this.meta = empty ? null : meta.clone();
		return true;
	}

	public MaterialData getData() {
		return new MaterialData(type, (byte) 0);
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/**
	 * Whether the other stack has the same type and meta (amounts aside).
	 */
	public boolean isSimilar(final ItemStack other) {
		return other != null && type == other.type && Objects.equals(meta, other.meta);
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, meta);
	}

	@Override
	public ItemStack clone() {
		try {
			final ItemStack copy = (ItemStack) super.clone();

			copy.meta = meta == null ? null : meta.clone();
			return copy;

		} catch (final CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
	}
}
