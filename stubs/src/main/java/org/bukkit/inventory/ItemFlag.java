package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API's ItemFlag: the parts of an item's tooltip that can be hidden.
 */
public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS
}
