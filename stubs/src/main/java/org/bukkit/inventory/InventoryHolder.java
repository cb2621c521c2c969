package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API's InventoryHolder: what owns an inventory.
 */
public interface InventoryHolder {

	Inventory getInventory();
}
