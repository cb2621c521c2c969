package org.bukkit.stub;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Stand-in server's inventory view: an open menu over the player's inventory.
 */
public class StubInventoryView implements InventoryView {

	private final Inventory top;
	private final Inventory bottom;
	private final HumanEntity player;
	private final String title;

	public StubInventoryView(final Inventory top, final Inventory bottom, final HumanEntity player, final String title) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
		this.title = title;
	}

	@Override
	public Inventory getTopInventory() {
		return top;
	}

	@Override
	public Inventory getBottomInventory() {
		return bottom;
	}

	@Override
	public HumanEntity getPlayer() {
		return player;
	}

	@Override
	public String getTitle() {
		return title;
	}
}
