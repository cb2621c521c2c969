package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API's ClickType: the mouse clicks the stand-in server knows.
 */
public enum ClickType {
	LEFT, RIGHT, SHIFT_LEFT, SHIFT_RIGHT
}
