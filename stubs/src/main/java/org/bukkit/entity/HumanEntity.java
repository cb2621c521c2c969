package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Bukkit API's HumanEntity: only the members this plug-in and its framework call.
 */
public interface HumanEntity extends InventoryHolder {

	@Override
	PlayerInventory getInventory();

	/**
	 * Opens the inventory as this entity's menu; the view's title is the inventory's title.
	 */
	InventoryView openInventory(Inventory inventory);

	/**
	 * The open menu's view, or null when none is open.
	 */
	InventoryView getOpenInventory();

	void closeInventory();

	/**
	 * The held stack (the stored object); an AIR stack when the held slot is empty.
	 */
	ItemStack getItemInHand();
}
