package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API's PlayerInventory: 36 slots, 0-8 being the hotbar.
 */
public interface PlayerInventory extends Inventory {

	/**
	 * The held stack (the stored object); an AIR stack when the held slot is empty.
	 */
	ItemStack getItemInHand();

	int getHeldItemSlot();

	/**
	 * Holds the hotbar slot (0-8).
	 */
	void setHeldItemSlot(int slot);
}
