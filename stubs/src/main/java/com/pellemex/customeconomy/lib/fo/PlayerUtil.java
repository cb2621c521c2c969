package com.pellemex.customeconomy.lib.fo;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

/**
 * Stand-in for the framework's PlayerUtil: the inventory helpers this plug-in calls.
 */
public final class PlayerUtil {

	/**
	 * Takes one item off that very stack in the player's inventory, emptying the slot at the last.
	 */
	public static void takeOnePiece(final Player player, final ItemStack item) {
		final Inventory inventory = player.getInventory();

		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) == item) {
				if (item.getAmount() > 1)
					item.setAmount(item.getAmount() - 1);
				else
					inventory.setItem(slot, null);

				return;
			}
	}

	/**
	 * Returns what did not fit.
	 */
	public static Map<Integer, ItemStack> addItems(final Inventory inventory, final ItemStack... items) {
		return inventory.addItem(items);
	}

	/**
	 * Counts plain items of that material only, as the plug-in sells and takes no others.
	 */
	public static boolean containsAtLeast(final Player player, final int amount, final CompMaterial material) {
		int found = 0;

		for (final ItemStack item : player.getInventory())
			if (item != null && item.getType() == material.getMaterial() && !item.hasItemMeta())
				found += item.getAmount();

		return found >= amount;
	}

	private PlayerUtil() {
	}
}
