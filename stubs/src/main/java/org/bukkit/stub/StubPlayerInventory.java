package org.bukkit.stub;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in server's player inventory: 36 slots, 0-8 being the hotbar, one of them held.
 */
public class StubPlayerInventory extends StubInventory implements PlayerInventory {

	private int heldSlot;

	public StubPlayerInventory(final Player holder) {
		super(holder, 36, "Inventory");
	}

	@Override
	public ItemStack getItemInHand() {
		final ItemStack item = getItem(heldSlot);

		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	@Override
	public int getHeldItemSlot() {
		return heldSlot;
	}

	@Override
	public void setHeldItemSlot(final int slot) {
		if (slot < 0 || slot > 8)
			throw new IllegalArgumentException("Held slot must be 0-8, got " + slot);

		heldSlot = slot;
	}
}
