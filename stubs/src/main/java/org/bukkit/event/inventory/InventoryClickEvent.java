package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API's InventoryClickEvent: a player clicks a slot of an open view. Raw slots
 * below the top inventory's size are in the top inventory, the next ones in the player's inventory.
 */
public class InventoryClickEvent extends Event implements Cancellable {

	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(final InventoryView view, final int rawSlot, final ClickType click) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/**
	 * The same as the raw slot in the stand-in.
	 */
	public ClickType getClick() {
		return click;
	}

	/**
	 * The top inventory when the raw slot is within it, else the player's inventory; null for a negative slot.
	 */
	public Inventory getClickedInventory() {
		if (rawSlot < 0)
			return null;

		return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
	}

	/**
	 * The stack in the clicked slot (counted within the clicked inventory), or null.
	 */
	public ItemStack getCurrentItem() {
		final Inventory clicked = getClickedInventory();

		if (clicked == null)
			return null;

		final int slot = clicked == view.getTopInventory() ? rawSlot : rawSlot - view.getTopInventory().getSize();

		return slot < clicked.getSize() ? clicked.getItem(slot) : null;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}
}
