package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Stand-in for the Bukkit API's InventoryView: an open menu (top) over the player's inventory (bottom).
 */
public interface InventoryView {

	Inventory getTopInventory();

	Inventory getBottomInventory();

	HumanEntity getPlayer();

	String getTitle();
}
