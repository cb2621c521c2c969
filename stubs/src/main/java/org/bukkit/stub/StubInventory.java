package org.bukkit.stub;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in server's inventory: a fixed row of slots holding stacks (null for empty).
 */
public class StubInventory implements Inventory {

	private final ItemStack[] slots;
	private final String title;

	/**
	 * An empty inventory; the size is a positive multiple of 9, at most 54. A null title becomes "Chest".
	 */
	public StubInventory(final InventoryHolder holder, final int size, final String title) {
		if (size <= 0 || size > 54 || size % 9 != 0)
			throw new IllegalArgumentException("Inventory size must be a positive multiple of 9 up to 54, got " + size);

		this.slots = new ItemStack[size];
		this.title = title == null ? "Chest" : title;
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public ItemStack getItem(final int slot) {
		return slots[slot];
	}

	@Override
	public void setItem(final int slot, final ItemStack item) {
		slots[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	@Override
	public ItemStack[] getContents() {
		return slots.clone();
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(final ItemStack... items) {
		final HashMap<Integer, ItemStack> left = new HashMap<>();

		for (int index = 0; index < items.length; index++) {
			final ItemStack item = items[index];

			// Null elements are skipped here, whereas CraftBukkit's addItem rejects a null element
			// with an IllegalArgumentException.
			if (item == null || item.getType() == Material.AIR || item.getAmount() <= 0)
				continue;

			final int max = item.getMaxStackSize();
			int amount = item.getAmount();

			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				final ItemStack stack = slots[slot];

				if (stack != null && stack.isSimilar(item) && stack.getAmount() < max) {
					final int moved = Math.min(amount, max - stack.getAmount());

					stack.setAmount(stack.getAmount() + moved);
					amount -= moved;
				}
			}

			for (int slot = 0; slot < slots.length && amount > 0; slot++)
				if (slots[slot] == null) {
					final ItemStack stack = item.clone();

					stack.setAmount(Math.min(amount, max));
					slots[slot] = stack;
					amount -= stack.getAmount();
				}

			if (amount > 0) {
				final ItemStack rest = item.clone();

				rest.setAmount(amount);
				left.put(index, rest);
			}
		}

		return left;
	}

	@Override
	public void remove(final ItemStack item) {
		for (int slot = 0; slot < slots.length; slot++)
			if (slots[slot] != null && slots[slot].equals(item))
				slots[slot] = null;
	}

	@Override
	public void remove(final Material material) {
		for (int slot = 0; slot < slots.length; slot++)
			if (slots[slot] != null && slots[slot].getType() == material)
				slots[slot] = null;
	}

	@Override
	public int firstEmpty() {
		for (int slot = 0; slot < slots.length; slot++)
			if (slots[slot] == null)
				return slot;

		return -1;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(getContents()).iterator();
	}
}
