package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit API's Inventory: only the members this plug-in and its framework call.
 * Iterating goes over every slot, empty ones as null.
 */
public interface Inventory extends Iterable<ItemStack> {

	int getSize();

	/**
	 * The stack in the slot, or null when it is empty.
	 */
	ItemStack getItem(int slot);

	/**
	 * Stores the given stack object in the slot; null or AIR empties it.
	 */
	void setItem(int slot, ItemStack item);

	/**
	 * A new array of the slots (the same stack objects; null for empty ones).
	 */
	ItemStack[] getContents();

	/**
	 * Adds copies of the stacks: first tops up similar stacks to their max stack size, then fills empty
	 * slots in order. Returns what did not fit, by argument index.
	 */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/**
	 * Empties every slot whose stack equals the item (type, amount and meta).
	 */
	void remove(ItemStack item);

	/**
	 * Empties every slot holding that material.
	 */
	void remove(Material material);

	/**
	 * The first empty slot, or -1 when full.
	 */
	int firstEmpty();

	/**
	 * Whether the stacks similar to the item add up to at least that amount.
	 */
	/**
	 * Stand-in extra: the title the inventory was created with.
	 */
	String getTitle();
}
