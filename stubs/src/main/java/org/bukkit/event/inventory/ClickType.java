package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API's ClickType: the mouse clicks the stand-in server knows.
 */
public enum ClickType {
	LEFT, RIGHT, SHIFT_LEFT, SHIFT_RIGHT, MIDDLE;

	public boolean isLeftClick() {
		return this == LEFT || this == SHIFT_LEFT;
	}

	public boolean isRightClick() {
		return this == RIGHT || this == SHIFT_RIGHT;
	}

	public boolean isShiftClick() {
		return this == SHIFT_LEFT || this == SHIFT_RIGHT;
	}
}
